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
 * Binding for R.layout.dialog_update_group_name. It holds one EditText and two action text views.
 * The name edFileName is the layout id as it stands, and it is shared with the other name dialogs.
 */
public abstract class DialogUpdateGroupNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText edFileName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  protected DialogUpdateGroupNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edFileName, TextView tvCancel, TextView tvConfirm) {
    // The layout watches no observables, so the subclass passes zero for the field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.edFileName = edFileName;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogUpdateGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid resource name collisions.
   */
  @NonNull
  @Deprecated
  public static DialogUpdateGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object _bindingComponent) {
    // When attachToParent is true, the root is added to parent. When it is false, parent supplies
    // only layout params.
    return ViewDataBinding.<DialogUpdateGroupNameBinding>inflateInternal(inflater, R.layout.dialog_update_group_name, parent, attachToParent, _bindingComponent);
  }

  @NonNull
  public static DialogUpdateGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid resource name collisions.
   */
  @NonNull
  @Deprecated
  public static DialogUpdateGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // This inflates without a parent, so the root has no container layout params until it is added
    // to one.
    return ViewDataBinding.<DialogUpdateGroupNameBinding>inflateInternal(inflater, R.layout.dialog_update_group_name, null, false, _bindingComponent);
  }

  @NonNull
  public static DialogUpdateGroupNameBinding bind(@NonNull View view) {
    // The view must be the root of dialog_update_group_name, even though other layouts use the
    // same ids.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid resource name collisions.
   */
  @Deprecated
  public static DialogUpdateGroupNameBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast relies on the library building the binding class for this layout id. A view from
    // another layout fails here.
    return (DialogUpdateGroupNameBinding)bind(_bindingComponent, view, R.layout.dialog_update_group_name);
  }
}
