/*
 * Declares the binding for the group member list layout: final references to an IndexBar, a
 * RecyclerView and a side-bar hint TextView, plus bindable adapter and GroupMemberListVm fields
 * whose setters the subclass implements. Unlike the other list bindings, the adapter is typed as
 * the common module's BaseAdapter, so a plain RecyclerView.Adapter cannot be passed to setAdapter.
 * The static inflate and bind methods resolve the layout by resource id, and the component-less
 * overloads use DataBindingUtil's default component.
 */
package com.bratetra.chart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.chart.R;
import com.bratetra.chart.vm.GroupMemberListVm;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.widget.indexRecycleview.IndexBar;

public abstract class ActivityGroupMemberListBinding extends ViewDataBinding {
  @NonNull
  public final IndexBar indexBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSideBarHint;

  /**
   * Written by the subclass setter, which also marks it dirty; a direct assignment would not
   * schedule a rebind.
   */
  @Bindable
  protected BaseAdapter mAdapter;

  @Bindable
  protected GroupMemberListVm mVm;

  /**
   * Views come in the order index bar, recycler view, hint text, and the subclass must pass its
   * bindings slots in that order.
   */
  protected ActivityGroupMemberListBinding(Object _bindingComponent, View _root, int _localFieldCount, IndexBar indexBar, RecyclerView recyclerView, TextView tvSideBarHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indexBar = indexBar;
    this.recyclerView = recyclerView;
    this.tvSideBarHint = tvSideBarHint;
  }

  /**
   * Accepts only BaseAdapter or a subclass, narrower than RecyclerView.Adapter.
   */
  public abstract void setAdapter(@Nullable BaseAdapter adapter);

  @Nullable
  public BaseAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setVm(@Nullable GroupMemberListVm vm);

  @Nullable
  public GroupMemberListVm getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityGroupMemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true; uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_group_member_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGroupMemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupMemberListBinding>inflateInternal(inflater, R.layout.activity_group_member_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so getRoot() must be added to a hierarchy by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_group_member_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGroupMemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupMemberListBinding>inflateInternal(inflater, R.layout.activity_group_member_list, null, false, component);
  }

  public static ActivityGroupMemberListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityGroupMemberListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is bound against the group member list layout id and the result cast to this type.
    return (ActivityGroupMemberListBinding)bind(component, view, R.layout.activity_group_member_list);
  }
}
