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
 * Binding for R.layout.dialog_input_remark. It holds one EditText and two action text views. The
 * name edFileName is the layout id as it stands, and it holds the remark input here.
 */
public abstract class DialogInputRemarkBinding extends ViewDataBinding {
  @NonNull
  public final EditText edFileName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  protected DialogInputRemarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edFileName, TextView tvCancel, TextView tvConfirm) {
    // The layout has no observable fields, so the subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.edFileName = edFileName;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogInputRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid resource name collisions.
   */
  @NonNull
  @Deprecated
  public static DialogInputRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object _bindingComponent) {
    // When attachToParent is true, the root is added to parent. When it is false, parent supplies
    // only layout params.
    return ViewDataBinding.<DialogInputRemarkBinding>inflateInternal(inflater, R.layout.dialog_input_remark, parent, attachToParent, _bindingComponent);
  }

  @NonNull
  public static DialogInputRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid resource name collisions.
   */
  @NonNull
  @Deprecated
  public static DialogInputRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // This has no parent, so the root has no container layout params until it is placed in one.
    return ViewDataBinding.<DialogInputRemarkBinding>inflateInternal(inflater, R.layout.dialog_input_remark, null, false, _bindingComponent);
  }

  @NonNull
  public static DialogInputRemarkBinding bind(@NonNull View view) {
    // The view must be the root of dialog_input_remark, or the cast below fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid resource name collisions.
   */
  @Deprecated
  public static DialogInputRemarkBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The cast relies on the library building the binding class for this layout id.
    return (DialogInputRemarkBinding)bind(_bindingComponent, view, R.layout.dialog_input_remark);
  }
}
