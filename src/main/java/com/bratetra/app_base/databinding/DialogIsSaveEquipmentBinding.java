/*
 * Gives typed access to the cancel and confirm text views of the dialog_is_save_equipment layout.
 * The static inflate and bind methods come in pairs: the form without a component reads
 * DataBindingUtil's default component and calls the form with one. That form passes the layout id
 * to ViewDataBinding so it can build the concrete binding and fill both fields.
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

public abstract class DialogIsSaveEquipmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  protected DialogIsSaveEquipmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogIsSaveEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogIsSaveEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; when false, root still
    // supplies its layout parameters.
    return ViewDataBinding.<DialogIsSaveEquipmentBinding>inflateInternal(inflater, R.layout.dialog_is_save_equipment, root, attachToRoot, component);
  }

  @NonNull
  public static DialogIsSaveEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogIsSaveEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogIsSaveEquipmentBinding>inflateInternal(inflater, R.layout.dialog_is_save_equipment, null, false, component);
  }

  public static DialogIsSaveEquipmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogIsSaveEquipmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding returning the binding class registered for this layout
    // id, so the view must come from that layout.
    return (DialogIsSaveEquipmentBinding)bind(component, view, R.layout.dialog_is_save_equipment);
  }
}
