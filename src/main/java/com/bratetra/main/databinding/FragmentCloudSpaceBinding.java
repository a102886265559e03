/*
 * Wraps the fragment_cloud_space layout, which holds a search field, an empty-state container, a
 * list and several text actions. It has two bindable variables, a MainVm and a RecyclerView
 * adapter. Instances come from the static inflate and bind methods, each routed through
 * ViewDataBinding with the fragment_cloud_space layout id. The setters for the two variables are
 * left to a subclass, while the getters only return the stored fields.
 */
package com.bratetra.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public abstract class FragmentCloudSpaceBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final FixRecyclerView recyclerView;

  @NonNull
  public final TextView tvCloudSpace;

  @NonNull
  public final DrawableTextView tvDelete;

  @NonNull
  public final DrawableTextView tvEmpty;

  @NonNull
  public final DrawableTextView tvSelectAll;

  @NonNull
  public final DrawableTextView tvSubsequent;

  /**
   * Holds the view model last passed to setVm, or null if none has been set.
   */
  @Bindable
  protected MainVm mVm;

  /**
   * Holds the adapter last passed to setAdapter. It is raw-typed, so any adapter subclass is
   * accepted.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * Each view argument must already come from the inflated layout. They are kept in final fields
   * and cannot be replaced after construction.
   */
  protected FragmentCloudSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, LinearLayout llEmpty, FixRecyclerView recyclerView, TextView tvCloudSpace,
      DrawableTextView tvDelete, DrawableTextView tvEmpty, DrawableTextView tvSelectAll,
      DrawableTextView tvSubsequent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.tvCloudSpace = tvCloudSpace;
    this.tvDelete = tvDelete;
    this.tvEmpty = tvEmpty;
    this.tvSelectAll = tvSelectAll;
    this.tvSubsequent = tvSubsequent;
  }

  public abstract void setVm(@Nullable MainVm vm);

  @Nullable
  public MainVm getVm() {
    return mVm;
  }

  /**
   * Abstract, so the concrete binding decides how the adapter reaches recyclerView. getAdapter
   * only returns what this stored.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentCloudSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCloudSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the parent's layout params are applied without
    // adding the view to it.
    return ViewDataBinding.<FragmentCloudSpaceBinding>inflateInternal(inflater, R.layout.fragment_cloud_space, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCloudSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCloudSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned view is detached and has no parent layout
    // params.
    return ViewDataBinding.<FragmentCloudSpaceBinding>inflateInternal(inflater, R.layout.fragment_cloud_space, null, false, component);
  }

  @NonNull
  public static FragmentCloudSpaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCloudSpaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from fragment_cloud_space.
    return (FragmentCloudSpaceBinding)bind(component, view, R.layout.fragment_cloud_space);
  }
}
