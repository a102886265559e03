package com.bratetra.chart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.chart.R;

/**
 * Binding for R.layout.dialog_update_personal_name. Its fields match those of the group name
 * dialog, but it is tied to its own layout resource. The name edFileName is the layout id as it
 * stands.
 */
public abstract class DialogUpdatePersonalNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText edFileName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  protected DialogUpdatePersonalNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edFileName, TextView tvCancel, TextView tvConfirm) {
    // The layout has no observable fields, so the subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.edFileName = edFileName;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogUpdatePersonalNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid resource name collisions.
   */
  @NonNull
  @Deprecated
  public static DialogUpdatePersonalNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object _bindingComponent) {
    // When attachToParent is true, the root is added to parent. When it is false, parent only
    // lends its layout params.
    return ViewDataBinding.<DialogUpdatePersonalNameBinding>inflateInternal(inflater, R.layout.dialog_update_personal_name, parent, attachToParent, _bindingComponent);
  }

  @NonNull
  public static DialogUpdatePersonalNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid resource name collisions.
   */
  @NonNull
  @Deprecated
  public static DialogUpdatePersonalNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // This has no parent, so the root has no container layout params until it is attached.
    return ViewDataBinding.<DialogUpdatePersonalNameBinding>inflateInternal(inflater, R.layout.dialog_update_personal_name, null, false, _bindingComponent);
  }

  @NonNull
  public static DialogUpdatePersonalNameBinding bind(@NonNull View view) {
    // The view must be the root of dialog_update_personal_name. A root from the group name dialog
    // is rejected by the cast below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid resource name collisions.
   */
  @Deprecated
  public static DialogUpdatePersonalNameBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast relies on the library returning the binding class registered for this layout id.
    return (DialogUpdatePersonalNameBinding)bind(_bindingComponent, view, R.layout.dialog_update_personal_name);
  }
}
