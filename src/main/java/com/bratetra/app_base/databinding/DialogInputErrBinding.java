/*
 * Holds a typed reference to the count-down text view of the dialog_input_err layout. It offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Each
 * overload without a component argument looks up the default binding component and forwards to the
 * overload that takes one. That overload gives the layout id to ViewDataBinding, which builds the
 * concrete binding and fills the field through the protected constructor.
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

public abstract class DialogInputErrBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCountDown;

  protected DialogInputErrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCountDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCountDown = tvCountDown;
  }

  @NonNull
  public static DialogInputErrBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputErrBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout parameters and the new view is not
    // added to it; with true, the view is added.
    return ViewDataBinding.<DialogInputErrBinding>inflateInternal(inflater, R.layout.dialog_input_err, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInputErrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputErrBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogInputErrBinding>inflateInternal(inflater, R.layout.dialog_input_err, null, false, component);
  }

  public static DialogInputErrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInputErrBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogInputErrBinding)bind(component, view, R.layout.dialog_input_err);
  }
}
