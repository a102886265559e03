/*
 * Abstract data-binding class for the activity_file_stack layout, exposing its recycler view and
 * the create and share text views. It carries two bindable variables, a RecyclerView adapter and a
 * MainVm. Their setters are abstract, and their getters return the stored field, which is null
 * until something assigns it. The inflate and bind overloads forward to DataBindingUtil's default
 * component and this layout id.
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

import com.bratetra.common.widget.DrawableTextView;
import com.bratetra.common.widget.FixRecyclerView;
import com.bratetra.main.R;
import com.bratetra.main.vm.MainVm;

public abstract class ActivityFileStackBinding extends ViewDataBinding {
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected MainVm mVm;

  @NonNull
  public final FixRecyclerView recyclerView;

  @NonNull
  public final DrawableTextView tvCreate;

  @NonNull
  public final DrawableTextView tvShare;

  protected ActivityFileStackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FixRecyclerView recyclerView, DrawableTextView tvCreate, DrawableTextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvCreate = tvCreate;
    this.tvShare = tvShare;
  }

  public MainVm getVm() {
    return mVm;
  }

  /**
   * Implemented by the concrete subclass; getVm only returns what was last stored in mVm.
   */
  public abstract void setVm(@Nullable MainVm vm);

  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @NonNull
  public static ActivityFileStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_file_stack under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ActivityFileStackBinding>inflateInternal(inflater, R.layout.activity_file_stack, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFileStackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller places the returned root view.
    return ViewDataBinding.<ActivityFileStackBinding>inflateInternal(inflater, R.layout.activity_file_stack, null, false, component);
  }

  public static ActivityFileStackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFileStackBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_file_stack for the cast to hold.
    return (ActivityFileStackBinding)bind(component, view, R.layout.activity_file_stack);
  }
}
