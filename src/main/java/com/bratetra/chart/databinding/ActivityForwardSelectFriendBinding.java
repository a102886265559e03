/*
 * Declares the view fields and the two bindable variables, a RecyclerView adapter and a
 * ForwardSelectFriendVm, for the activity_forward_select_friend layout. It also declares the
 * static inflate and bind entry points. Overloads without a component use DataBindingUtil's
 * default component and forward to the variant that takes one, which asks ViewDataBinding to build
 * the binding. Subclasses implement both setters, while the getters return the stored fields.
 */
package com.bratetra.chart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.chart.R;
import com.bratetra.chart.vm.ForwardSelectFriendVm;

public abstract class ActivityForwardSelectFriendBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout selectGroupLin;

  /**
   * Holds the adapter from setAdapter; it is null until one is set.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * Holds the view model from setVm, whose friendList the subclass observes.
   */
  @Bindable
  protected ForwardSelectFriendVm mVm;

  /**
   * Views come already found in the inflated tree; the subclass passes 1 as _localFieldCount for
   * its one observed LiveData.
   */
  protected ActivityForwardSelectFriendBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, LinearLayout selectGroupLin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.selectGroupLin = selectGroupLin;
  }

  /**
   * The implementation stores the adapter, sets its dirty bit and requests a rebind.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  /**
   * The implementation stores the vm, sets its dirty bit and requests a rebind, which re-reads
   * vm.friendList.
   */
  public abstract void setVm(@Nullable ForwardSelectFriendVm vm);

  @Nullable
  public ForwardSelectFriendVm getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityForwardSelectFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_forward_select_friend, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityForwardSelectFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return ViewDataBinding.<ActivityForwardSelectFriendBinding>inflateInternal(inflater, R.layout.activity_forward_select_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForwardSelectFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_forward_select_friend, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityForwardSelectFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached root view.
    return ViewDataBinding.<ActivityForwardSelectFriendBinding>inflateInternal(inflater, R.layout.activity_forward_select_friend, null, false, component);
  }

  public static ActivityForwardSelectFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityForwardSelectFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_forward_select_friend.
    return (ActivityForwardSelectFriendBinding)bind(component, view, R.layout.activity_forward_select_friend);
  }
}
