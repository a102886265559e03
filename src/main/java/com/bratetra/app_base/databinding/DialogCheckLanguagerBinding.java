/*
 * Binding for dialog_check_languager with a cancel text view and a confirm text view. Its static
 * factories inflate the layout, with or without a parent, or bind a view already inflated from it.
 * Each factory names R.layout.dialog_check_languager to the data binding library.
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

public abstract class DialogCheckLanguagerBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and annotated non-null.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Both view parameters are TextView, so their order must match the field order: cancel first,
   * then confirm.
   */
  protected DialogCheckLanguagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogCheckLanguagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the full overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCheckLanguagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the layout ID, parent and attach flag to inflateInternal; with attachToRoot false,
    // root only gives layout parameters.
    return ViewDataBinding.<DialogCheckLanguagerBinding>inflateInternal(inflater, R.layout.dialog_check_languager, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCheckLanguagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the parentless form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCheckLanguagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<DialogCheckLanguagerBinding>inflateInternal(inflater, R.layout.dialog_check_languager, null, false, component);
  }

  public static DialogCheckLanguagerBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCheckLanguagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a dialog_check_languager view and casts it.
    return (DialogCheckLanguagerBinding)bind(component, view, R.layout.dialog_check_languager);
  }
}
