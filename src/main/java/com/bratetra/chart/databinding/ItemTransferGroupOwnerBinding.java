/*
 * Holds the three child views of item_transfer_group_owner that carry ids: the ImageView ivSelect
 * and the TextViews tvName and tvTag. They sit in public final fields, set once by the
 * constructor, so callers read views directly instead of searching for them. Each inflate overload
 * ends in inflateInternal with this layout id, and each bind overload ends in the base bind with
 * the same id. Where the caller gives no component, DataBindingUtil's default component is filled
 * in.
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

public abstract class ItemTransferGroupOwnerBinding extends ViewDataBinding {
  /**
   * Final and non-null: the subclass must hand in the view found under R.id.iv_select.
   */
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  /**
   * The views arrive in the same order the subclass reads them from its bindings array, slots 1 to
   * 3.
   */
  protected ItemTransferGroupOwnerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSelect, TextView tvName, TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }

  @NonNull
  public static ItemTransferGroupOwnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_transfer_group_owner, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemTransferGroupOwnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters to the new views, which are
    // not added to it.
    return ViewDataBinding.<ItemTransferGroupOwnerBinding>inflateInternal(inflater, R.layout.item_transfer_group_owner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTransferGroupOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload with a parent, but with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_transfer_group_owner, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemTransferGroupOwnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root has no parent layout parameters yet.
    return ViewDataBinding.<ItemTransferGroupOwnerBinding>inflateInternal(inflater, R.layout.item_transfer_group_owner, null, false, component);
  }

  public static ItemTransferGroupOwnerBinding bind(@NonNull View view) {
    // Uses the default component, then casts the result to this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemTransferGroupOwnerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to create for the view, and the result is
    // cast to this type.
    return (ItemTransferGroupOwnerBinding)bind(component, view, R.layout.item_transfer_group_owner);
  }
}
