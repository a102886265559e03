/*
 * Declares the binding for the cloud interaction friend screen. It holds final references to the
 * search field, three row containers and the list view, plus two bindable variables: a view model
 * and a BaseAdapter. Setters are abstract so the subclass can flag changes, and the static inflate
 * and bind helpers go through ViewDataBinding with R.layout.activity_cloud_interaction_friend.
 */
package com.bratetra.chart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.chart.R;
import com.bratetra.chart.vm.CloudInteractionFriendVM;
import com.bratetra.common.adapter.BaseAdapter;

public abstract class ActivityCloudInteractionFriendBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llBlacklist;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout llRequestFriendList;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Read by getVm; assign it through setVm, since a direct write requests no rebind.
   */
  @Bindable
  protected CloudInteractionFriendVM mVm;

  /**
   * Typed as BaseAdapter, not RecyclerView.Adapter, so only that adapter family can be bound here.
   */
  @Bindable
  protected BaseAdapter mAdapter;

  /**
   * The subclass passes its observable slot count and the views it has already cast from its
   * mapped array, in this order.
   */
  protected ActivityCloudInteractionFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearch, LinearLayout llBlacklist, LinearLayout llGroup,
      LinearLayout llRequestFriendList, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.llBlacklist = llBlacklist;
    this.llGroup = llGroup;
    this.llRequestFriendList = llRequestFriendList;
    this.recyclerView = recyclerView;
  }

  /**
   * The subclass stores the model, flags it and schedules a rebind; null is accepted.
   */
  public abstract void setVm(@Nullable CloudInteractionFriendVM vm);

  @Nullable
  public CloudInteractionFriendVM getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable BaseAdapter adapter);

  @Nullable
  public BaseAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityCloudInteractionFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudInteractionFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout, attaching it to root only when attachToRoot is true, and returns the
    // binding for the new tree.
    return ViewDataBinding.<ActivityCloudInteractionFriendBinding>inflateInternal(inflater, R.layout.activity_cloud_interaction_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudInteractionFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the new root is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudInteractionFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudInteractionFriendBinding>inflateInternal(inflater, R.layout.activity_cloud_interaction_friend, null, false, component);
  }

  @NonNull
  public static ActivityCloudInteractionFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudInteractionFriendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding found for the view; the view must have been inflated from this layout.
    return (ActivityCloudInteractionFriendBinding)bind(component, view, R.layout.activity_cloud_interaction_friend);
  }
}
