/*
 * Declares the binding for the group info layout as final references to eleven views: two TextView
 * buttons, a pin-top ImageView, six LinearLayout rows and containers, the member RecyclerView and
 * the group name TextView. It has no bindable variables, so the layout carries no data expressions
 * and everything shown in these views is set through the references. The static inflate and bind
 * methods resolve the layout by its resource id, with the component-less overloads using
 * DataBindingUtil's default component.
 */
package com.bratetra.chart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.chart.R;

public abstract class ActivityGroupInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnExitGroup;

  @NonNull
  public final TextView btnTransferOwner;

  @NonNull
  public final ImageView ivPinTopSwitch;

  @NonNull
  public final LinearLayout llBottomButtons;

  @NonNull
  public final LinearLayout llClearMessages;

  @NonNull
  public final LinearLayout llFriendRequests;

  @NonNull
  public final LinearLayout llGroupName;

  @NonNull
  public final LinearLayout llPinTop;

  @NonNull
  public final LinearLayout llViewMoreMembers;

  @NonNull
  public final RecyclerView rvGroupMembers;

  @NonNull
  public final TextView tvGroupName;

  /**
   * The argument order must match the bindings slots the subclass passes, 1 to 11 in the order the
   * ids are listed; a different order would fail a cast or store the wrong view in a field of the
   * same type.
   */
  protected ActivityGroupInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnExitGroup, TextView btnTransferOwner, ImageView ivPinTopSwitch, LinearLayout llBottomButtons, LinearLayout llClearMessages, LinearLayout llFriendRequests, LinearLayout llGroupName, LinearLayout llPinTop, LinearLayout llViewMoreMembers, RecyclerView rvGroupMembers, TextView tvGroupName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExitGroup = btnExitGroup;
    this.btnTransferOwner = btnTransferOwner;
    this.ivPinTopSwitch = ivPinTopSwitch;
    this.llBottomButtons = llBottomButtons;
    this.llClearMessages = llClearMessages;
    this.llFriendRequests = llFriendRequests;
    this.llGroupName = llGroupName;
    this.llPinTop = llPinTop;
    this.llViewMoreMembers = llViewMoreMembers;
    this.rvGroupMembers = rvGroupMembers;
    this.tvGroupName = tvGroupName;
  }

  @NonNull
  public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true; uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_group_info, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupInfoBinding>inflateInternal(inflater, R.layout.activity_group_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_group_info, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupInfoBinding>inflateInternal(inflater, R.layout.activity_group_info, null, false, component);
  }

  public static ActivityGroupInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityGroupInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is bound against the group info layout id and the result cast to this type.
    return (ActivityGroupInfoBinding)bind(component, view, R.layout.activity_group_info);
  }
}
