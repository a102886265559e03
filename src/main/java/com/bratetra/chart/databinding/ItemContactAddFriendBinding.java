/*
 * Declares the typed handle for the item_contact_add_friend layout, exposing its add button,
 * avatar image and tag text as public views and a bindable PersonBean item, along with static
 * factories that inflate the layout or attach to an existing view and return the binding. setItem
 * is abstract, and getItem returns whatever a subclass last stored in mItem.
 */
package com.bratetra.chart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.appBase.bean.PersonBean;
import com.bratetra.chart.R;

public abstract class ItemContactAddFriendBinding extends ViewDataBinding {
  /**
   * This field and the next two are final, so a caller can reach these views without findViewById.
   */
  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvTag;

  /**
   * Null until a subclass's setItem stores an item; getItem returns it unchanged.
   */
  @Bindable
  protected PersonBean mItem;

  /**
   * The three views arrive in the order btnAdd, ivAvatar, tvTag and are kept as given.
   */
  protected ItemContactAddFriendBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnAdd, ImageView ivAvatar, TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.ivAvatar = ivAvatar;
    this.tvTag = tvTag;
  }

  /**
   * Abstract so that the concrete binding decides how a new item reaches the views.
   */
  public abstract void setItem(@Nullable PersonBean item);

  @Nullable
  public PersonBean getItem() {
    return mItem;
  }

  @NonNull
  public static ItemContactAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and hands off to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_contact_add_friend, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemContactAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_contact_add_friend under root, attaching it only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemContactAddFriendBinding>inflateInternal(inflater, R.layout.item_contact_add_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_contact_add_friend, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemContactAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached from any parent.
    return ViewDataBinding.<ItemContactAddFriendBinding>inflateInternal(inflater, R.layout.item_contact_add_friend, null, false, component);
  }

  public static ItemContactAddFriendBinding bind(@NonNull View view) {
    // Uses the default component and delegates to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemContactAddFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding for this layout id, and the cast narrows it to this type.
    return (ItemContactAddFriendBinding)bind(component, view, R.layout.item_contact_add_friend);
  }
}
