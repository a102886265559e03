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
 * Binding for R.layout.dialog_un_block_user. It has the same two fields as the block dialog, but
 * it is bound to its own layout, so the two bindings cannot be swapped.
 */
public abstract class DialogUnBlockUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  protected DialogUnBlockUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvConfirm) {
    // The layout has no observable fields, so the subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogUnBlockUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid resource name collisions.
   */
  @NonNull
  @Deprecated
  public static DialogUnBlockUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object _bindingComponent) {
    // When attachToParent is true, the root is added to parent. When it is false, parent only
    // provides layout params.
    return ViewDataBinding.<DialogUnBlockUserBinding>inflateInternal(inflater, R.layout.dialog_un_block_user, parent, attachToParent, _bindingComponent);
  }

  @NonNull
  public static DialogUnBlockUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid resource name collisions.
   */
  @NonNull
  @Deprecated
  public static DialogUnBlockUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // This has no parent, so the root gets no container layout params until it is attached.
    return ViewDataBinding.<DialogUnBlockUserBinding>inflateInternal(inflater, R.layout.dialog_un_block_user, null, false, _bindingComponent);
  }

  @NonNull
  public static DialogUnBlockUserBinding bind(@NonNull View view) {
    // The view must come from dialog_un_block_user. The root of the block dialog fails the cast
    // below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid resource name collisions.
   */
  @Deprecated
  public static DialogUnBlockUserBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The cast relies on the library returning the binding class for this layout id.
    return (DialogUnBlockUserBinding)bind(_bindingComponent, view, R.layout.dialog_un_block_user);
  }
}
