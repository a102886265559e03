/*
 * Declares the binding for a group-list row. It holds one bindable GroupEntity and has static
 * inflate and bind helpers for R.layout.item_group_list. The subclass must supply setGroup, and
 * getGroup returns the last value stored. Each component-free overload passes DataBindingUtil's
 * default component on to the overload that creates the binding through ViewDataBinding.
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

import com.bratetra.chart.R;
import com.bratetra.chart.db.entity.GroupEntity;

public abstract class ItemGroupListBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setGroup and read by getGroup and executeBindings. It may be null.
   */
  @Bindable
  protected GroupEntity mGroup;

  /**
   * No views are passed up, because the row's text view is kept privately by the subclass.
   */
  protected ItemGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setGroup(@Nullable GroupEntity group);

  @Nullable
  public GroupEntity getGroup() {
    // Returns the stored reference as is, null when nothing was set.
    return mGroup;
  }

  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_group_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The row is attached to root only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<ItemGroupListBinding>inflateInternal(inflater, R.layout.item_group_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_group_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the XML root's layout parameters are not applied.
    return ViewDataBinding.<ItemGroupListBinding>inflateInternal(inflater, R.layout.item_group_list, null, false, component);
  }

  public static ItemGroupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemGroupListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_group_list for this cast to hold.
    return (ItemGroupListBinding)bind(component, view, R.layout.item_group_list);
  }
}
