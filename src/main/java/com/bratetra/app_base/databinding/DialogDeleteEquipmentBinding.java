/*
 * Wraps the view tree of the layout dialog_delete_equipment and holds its TextViews tvDeleteCancel
 * and tvDeleteCreate in final fields. An instance comes either from inflate, which creates a fresh
 * tree from the layout, or from bind, which wraps a tree the caller already holds. Overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads. Those make the only calls into ViewDataBinding, keyed by
 * R.layout.dialog_delete_equipment.
 */
package com.bratetra.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.app_base.R;

public abstract class DialogDeleteEquipmentBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvDeleteCancel;

  @NonNull
  public final TextView tvDeleteCreate;

  /**
   * Protected, so construction runs through the static factories. The superclass gets the
   * component, root and local field count before the two TextViews are stored.
   */
  protected DialogDeleteEquipmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDeleteCancel, TextView tvDeleteCreate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeleteCancel = tvDeleteCancel;
    this.tvDeleteCreate = tvDeleteCreate;
  }

  @NonNull
  public static DialogDeleteEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the tree is returned detached.
    return ViewDataBinding.<DialogDeleteEquipmentBinding>inflateInternal(inflater, R.layout.dialog_delete_equipment, null, false, component);
  }

  @NonNull
  public static DialogDeleteEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteEquipmentBinding>inflateInternal(inflater, R.layout.dialog_delete_equipment, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeleteEquipmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteEquipmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the framework's binding for this view and layout id to this class.
    return (DialogDeleteEquipmentBinding)bind(component, view, R.layout.dialog_delete_equipment);
  }
}
