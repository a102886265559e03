/*
 * Declares the typed handle for the item_cloud_friend layout: a public avatar ImageView and a
 * bindable FriendBean item, plus static factories that inflate the layout or attach to an existing
 * view and return the concrete binding. setItem is abstract so the subclass can store the item and
 * schedule the update; getItem returns the stored value.
 */
package com.bratetra.chart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.appBase.bean.FriendBean;
import com.bratetra.chart.R;

public abstract class ItemCloudFriendBinding extends ViewDataBinding {
  /**
   * Kept as a final public field so callers can reach the avatar without findViewById.
   */
  @NonNull
  public final ImageView ivAvatar;

  /**
   * Written by the subclass's setItem and null until then; getItem returns it unchanged.
   */
  @Bindable
  protected FriendBean mItem;

  /**
   * The concrete subclass passes 0 for _localFieldCount, as it observes no fields.
   */
  protected ItemCloudFriendBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
  }

  public abstract void setItem(@Nullable FriendBean item);

  @Nullable
  public FriendBean getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCloudFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_cloud_friend, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemCloudFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCloudFriendBinding>inflateInternal(inflater, R.layout.item_cloud_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCloudFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_cloud_friend, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemCloudFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a root view that is not attached anywhere.
    return ViewDataBinding.<ItemCloudFriendBinding>inflateInternal(inflater, R.layout.item_cloud_friend, null, false, component);
  }

  public static ItemCloudFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemCloudFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding for this layout id and the cast narrows it to this type.
    return (ItemCloudFriendBinding)bind(component, view, R.layout.item_cloud_friend);
  }
}
