/*
 * Wraps the item_group_member_list layout in a data binding whose final fields give direct access
 * to its avatar ImageView and two TextViews, so callers need no view lookup. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout id, and the bind overloads attach to a
 * view already inflated from it. Overloads without a component pass DataBindingUtil's default one.
 * A concrete subclass finds the three views and hands them to the protected constructor.
 */
package com.bratetra.chart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.chart.R;

public abstract class ItemGroupMemberListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  /**
   * The subclass passes views it has already located in the inflated tree; _localFieldCount goes
   * unchanged to the base class.
   */
  protected ItemGroupMemberListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, TextView tvName, TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }

  @NonNull
  public static ItemGroupMemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root (if given) only supplies layout parameters, and the new view
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_group_member_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemGroupMemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGroupMemberListBinding>inflateInternal(inflater, R.layout.item_group_member_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, as the overload below passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_group_member_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemGroupMemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemGroupMemberListBinding>inflateInternal(inflater, R.layout.item_group_member_list, null, false, component);
  }

  public static ItemGroupMemberListBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, the same one the inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemGroupMemberListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from item_group_member_list.
    return (ItemGroupMemberListBinding)bind(component, view, R.layout.item_group_member_list);
  }
}
