/*
 * Binds the f_local_file layout to a typed object that exposes a FixRecyclerView, a SeekBar and
 * four text views. It also holds a RecyclerView adapter and a MainVm as bindable values. Setters
 * are abstract and left to an implementation, and getters return the protected fields. The static
 * inflate and bind overloads forward to ViewDataBinding, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.bratetra.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.common.widget.FixRecyclerView;
import com.bratetra.main.R;
import com.bratetra.main.vm.MainVm;

public abstract class FLocalFileBinding extends ViewDataBinding {
  @NonNull
  public final FixRecyclerView recyclerView;

  /**
   * Nothing in this class sets the SeekBar's progress or max, so that is up to callers.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvUsed;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected MainVm mVm;

  /**
   * Views arrive already found in the inflated tree, so the public fields are non-null and fixed.
   */
  protected FLocalFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FixRecyclerView recyclerView, SeekBar seekBar, TextView tvBack, TextView tvSearch,
      TextView tvTotal, TextView tvUsed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.tvBack = tvBack;
    this.tvSearch = tvSearch;
    this.tvTotal = tvTotal;
    this.tvUsed = tvUsed;
  }

  /**
   * Abstract: recording mAdapter and pushing it into the view are left to the implementation.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setVm(@Nullable MainVm vm);

  @Nullable
  public MainVm getVm() {
    return mVm;
  }

  @NonNull
  public static FLocalFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches
    // getRoot() itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.f_local_file, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FLocalFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.f_local_file through inflateInternal and returns the binding for its root.
    return ViewDataBinding.<FLocalFileBinding>inflateInternal(inflater, R.layout.f_local_file, root, attachToRoot, component);
  }

  @NonNull
  public static FLocalFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.f_local_file, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FLocalFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FLocalFileBinding>inflateInternal(inflater, R.layout.f_local_file, null, false, component);
  }

  /**
   * Wraps a view already inflated from f_local_file, using the default component.
   */
  public static FLocalFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FLocalFileBinding bind(@NonNull View view, @Nullable Object component) {
    return (FLocalFileBinding)bind(component, view, R.layout.f_local_file);
  }
}
