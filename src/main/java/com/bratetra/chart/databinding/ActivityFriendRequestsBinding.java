/*
 * Declares the binding for the friend requests layout: final references to its RecyclerView and
 * SwipeRefreshLayout, plus bindable adapter and view-model fields whose setters the subclass
 * implements. The static inflate and bind methods reach the layout through ViewDataBinding by its
 * resource id, and the overloads that take no component pass DataBindingUtil's default component
 * on.
 */
package com.bratetra.chart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bratetra.chart.R;
import com.bratetra.chart.vm.FriendRequestsVM;

public abstract class ActivityFriendRequestsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Written by the subclass setter, which also marks a dirty bit and requests a rebind; assigning
   * the field directly would skip both.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * Read during each binding pass for its requestList LiveData; null leaves the recycler view with
   * a null list.
   */
  @Bindable
  protected FriendRequestsVM mVm;

  /**
   * Receives views the subclass has already located and the number of observed fields; the view
   * fields are final, so they are fixed for the binding's lifetime.
   */
  protected ActivityFriendRequestsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setVm(@Nullable FriendRequestsVM vm);

  @Nullable
  public FriendRequestsVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityFriendRequestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component and the four-argument form, which attaches the inflated layout to
    // root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_friend_requests, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFriendRequestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFriendRequestsBinding>inflateInternal(inflater, R.layout.activity_friend_requests, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFriendRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() in a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_friend_requests, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFriendRequestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityFriendRequestsBinding>inflateInternal(inflater, R.layout.activity_friend_requests, null, false, component);
  }

  public static ActivityFriendRequestsBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityFriendRequestsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is bound against the friend requests layout id and the result cast to this type.
    return (ActivityFriendRequestsBinding)bind(component, view, R.layout.activity_friend_requests);
  }
}
