/*
 * Declares the binding for item_user_search. It holds the TextView btnAdd as a public field and a
 * bindable UserSearchBean item that a subclass applies to the views. Callers set the item through
 * setItem and read it back with getItem. Each inflate overload ends in inflateInternal with this
 * layout id, and each bind overload ends in the base bind with the same id. Where the caller gives
 * no component, DataBindingUtil's default component is filled in.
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

import com.bratetra.appBase.bean.UserSearchBean;
import com.bratetra.chart.R;

public abstract class ItemUserSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAdd;

  @Bindable
  protected UserSearchBean mItem;

  /**
   * btnAdd is set once here and cannot be replaced afterwards.
   */
  protected ItemUserSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
  }

  /**
   * Null is accepted; the subclass stores the bean, marks it dirty and schedules a rebind.
   */
  public abstract void setItem(@Nullable UserSearchBean item);

  @Nullable
  public UserSearchBean getItem() {
    // Returns the last value given to setItem, or null before any call.
    return mItem;
  }

  @NonNull
  public static ItemUserSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_user_search, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemUserSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters to the new views, which are
    // not added to it.
    return ViewDataBinding.<ItemUserSearchBinding>inflateInternal(inflater, R.layout.item_user_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload with a parent, but with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_user_search, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemUserSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root has no parent layout parameters yet.
    return ViewDataBinding.<ItemUserSearchBinding>inflateInternal(inflater, R.layout.item_user_search, null, false, component);
  }

  public static ItemUserSearchBinding bind(@NonNull View view) {
    // Uses the default component, then casts the result to this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemUserSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to create for the view, and the result is
    // cast to this type.
    return (ItemUserSearchBinding)bind(component, view, R.layout.item_user_search);
  }
}
