/*
 * Provides the cancel and confirm text views of the dialog_one_click_restore layout as final
 * fields, plus static factories that inflate the layout or wrap an existing view of it. The
 * shorter overloads fetch DataBindingUtil's default component and forward it. The longer ones pass
 * the layout id to ViewDataBinding, which creates the concrete binding and calls the protected
 * constructor with both views.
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

public abstract class DialogOneClickRestoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * tvCancel and tvConfirm share a type, so swapping the arguments compiles but swaps the fields.
   */
  protected DialogOneClickRestoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogOneClickRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOneClickRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false only borrows root's layout
    // parameters.
    return ViewDataBinding.<DialogOneClickRestoreBinding>inflateInternal(inflater, R.layout.dialog_one_click_restore, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOneClickRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOneClickRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogOneClickRestoreBinding>inflateInternal(inflater, R.layout.dialog_one_click_restore, null, false, component);
  }

  public static DialogOneClickRestoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOneClickRestoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from this layout yields this binding class, which the cast relies on.
    return (DialogOneClickRestoreBinding)bind(component, view, R.layout.dialog_one_click_restore);
  }
}
