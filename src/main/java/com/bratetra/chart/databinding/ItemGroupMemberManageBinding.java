/*
 * Wraps the item_group_member_manage layout in a data binding whose final fields hold its avatar
 * and selection ImageViews and its name and status TextViews. The inflate overloads reach
 * ViewDataBinding.inflateInternal with this layout id, either directly or through an overload that
 * adds DataBindingUtil's default component. The bind overloads wrap a view already inflated from
 * the layout. A concrete subclass supplies the four views to the protected constructor in the
 * order ivAvatar, ivSelect, tvName, tvStatus.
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

public abstract class ItemGroupMemberManageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  /**
   * The argument order matters: the subclass passes array slots 1 to 4 in exactly this sequence,
   * so the two ImageViews and the two TextViews must not be swapped.
   */
  protected ItemGroupMemberManageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, ImageView ivSelect, TextView tvName, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ItemGroupMemberManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters, and the inflated view is
    // returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_group_member_manage, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemGroupMemberManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGroupMemberManageBinding>inflateInternal(inflater, R.layout.item_group_member_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupMemberManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout parameters are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_group_member_manage, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemGroupMemberManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemGroupMemberManageBinding>inflateInternal(inflater, R.layout.item_group_member_manage, null, false, component);
  }

  public static ItemGroupMemberManageBinding bind(@NonNull View view) {
    // Routes through the deprecated overload with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemGroupMemberManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_group_member_manage.
    return (ItemGroupMemberManageBinding)bind(component, view, R.layout.item_group_member_manage);
  }
}
