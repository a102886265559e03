/*
 * Exposes the two text views of the forward-friend row as public fields and gives static ways to
 * inflate or bind that layout. Each inflate or bind overload without a component passes the
 * default component from DataBindingUtil to its matching overload that takes one. That overload
 * names R.layout.item_forward_friend and lets ViewDataBinding build the layout's concrete binding.
 */
package com.bratetra.chart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.chart.R;

public abstract class ItemForwardFriendBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvKeyId;

  @NonNull
  public final TextView tvName;

  /**
   * The subclass constructor passes the views it found, so the fields are set once and never
   * reassigned.
   */
  protected ItemForwardFriendBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvKeyId, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvKeyId = tvKeyId;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemForwardFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_forward_friend, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemForwardFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated row is added to root. Otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<ItemForwardFriendBinding>inflateInternal(inflater, R.layout.item_forward_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForwardFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_forward_friend, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemForwardFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view's layout parameters from the XML are not applied by the
    // inflater.
    return ViewDataBinding.<ItemForwardFriendBinding>inflateInternal(inflater, R.layout.item_forward_friend, null, false, component);
  }

  public static ItemForwardFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemForwardFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_forward_friend layout, because the lookup goes by that
    // layout id.
    return (ItemForwardFriendBinding)bind(component, view, R.layout.item_forward_friend);
  }
}
