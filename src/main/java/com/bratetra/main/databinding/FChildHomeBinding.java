/*
 * Binds the f_child_home layout to a typed object that exposes its FixRecyclerView rvData and
 * holds a RecyclerView adapter and a MainVm as bindable values. FChildHomeBindingImpl fills rvData
 * from the inflated tree and implements the setters. During its binding pass it also copies the
 * adapter onto rvData. The static inflate and bind overloads forward to ViewDataBinding, using the
 * default component when none is given.
 */
package com.bratetra.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.common.widget.FixRecyclerView;
import com.bratetra.main.R;
import com.bratetra.main.vm.MainVm;

public abstract class FChildHomeBinding extends ViewDataBinding {
  @NonNull
  public final FixRecyclerView rvData;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected MainVm mVm;

  /**
   * FChildHomeBindingImpl passes 1 as _localFieldCount, reserving the single slot it uses to
   * observe vm.mRefreshViewDefault.
   */
  protected FChildHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FixRecyclerView rvData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvData = rvData;
  }

  /**
   * FChildHomeBindingImpl implements this by storing the adapter, marking it dirty and requesting
   * a rebind, so rvData changes on the next pass rather than at once.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  /**
   * The implementation marks vm dirty, and the next pass re-reads vm.mRefreshViewDefault from the
   * new value.
   */
  public abstract void setVm(@Nullable MainVm vm);

  @Nullable
  public MainVm getVm() {
    return mVm;
  }

  @NonNull
  public static FChildHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.f_child_home, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FChildHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FChildHomeBinding>inflateInternal(inflater, R.layout.f_child_home, root, attachToRoot, component);
  }

  @NonNull
  public static FChildHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.f_child_home, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FChildHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FChildHomeBinding>inflateInternal(inflater, R.layout.f_child_home, null, false, component);
  }

  /**
   * Wraps a view already inflated from f_child_home, using the default component.
   */
  public static FChildHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FChildHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FChildHomeBinding)bind(component, view, R.layout.f_child_home);
  }
}
