package com.bratetra.chart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.chart.R;

/**
 * Binding for R.layout.dialog_clear_message. It holds the title, the message and two action text
 * views. The layout has no variables, so the text is set directly on these fields by whoever uses
 * the binding.
 */
public abstract class DialogClearMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  protected DialogClearMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvConfirm, TextView tvMessage, TextView tvTitle) {
    // The layout watches no observables, so the subclass passes zero for the field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogClearMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid resource name collisions.
   */
  @NonNull
  @Deprecated
  public static DialogClearMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object _bindingComponent) {
    // When attachToParent is true, the root is added to parent. When it is false, parent only
    // lends its layout params.
    return ViewDataBinding.<DialogClearMessageBinding>inflateInternal(inflater, R.layout.dialog_clear_message, parent, attachToParent, _bindingComponent);
  }

  @NonNull
  public static DialogClearMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid resource name collisions.
   */
  @NonNull
  @Deprecated
  public static DialogClearMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // This inflates without a parent, so the root gets no container layout params until it is
    // attached.
    return ViewDataBinding.<DialogClearMessageBinding>inflateInternal(inflater, R.layout.dialog_clear_message, null, false, _bindingComponent);
  }

  @NonNull
  public static DialogClearMessageBinding bind(@NonNull View view) {
    // The view must be the root of dialog_clear_message. Views from another layout fail the cast
    // in the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid resource name collisions.
   */
  @Deprecated
  public static DialogClearMessageBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The cast relies on the library returning the binding class registered for this layout id.
    return (DialogClearMessageBinding)bind(_bindingComponent, view, R.layout.dialog_clear_message);
  }
}
