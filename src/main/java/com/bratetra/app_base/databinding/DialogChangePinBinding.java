/*
 * Binding for dialog_change_pin. It exposes two password fields, two check boxes, and cancel and
 * confirm text views. Its static methods inflate the layout or bind an existing view under that
 * layout ID. The constructor only stores the six views; reading input and handling taps is left to
 * whoever holds the binding.
 */
package com.bratetra.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.app_base.R;

public abstract class DialogChangePinBinding extends ViewDataBinding {
  /**
   * The check boxes and edit texts are plain view references; this class attaches no listener to
   * them.
   */
  @NonNull
  public final CheckBox cbPwd;

  @NonNull
  public final CheckBox cbPwd1;

  @NonNull
  public final EditText edPwd;

  @NonNull
  public final EditText etPwd1;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Parameters follow the alphabetical field order. Swapping the two CheckBox, EditText or
   * TextView arguments would still compile but bind the wrong views.
   */
  protected DialogChangePinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbPwd, CheckBox cbPwd1, EditText edPwd, EditText etPwd1, TextView tvCancel,
      TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbPwd = cbPwd;
    this.cbPwd1 = cbPwd1;
    this.edPwd = edPwd;
    this.etPwd1 = etPwd1;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogChangePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChangePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_change_pin; root and attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<DialogChangePinBinding>inflateInternal(inflater, R.layout.dialog_change_pin, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChangePinBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChangePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is not yet attached anywhere.
    return ViewDataBinding.<DialogChangePinBinding>inflateInternal(inflater, R.layout.dialog_change_pin, null, false, component);
  }

  public static DialogChangePinBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChangePinBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view from dialog_change_pin and casts it to this type.
    return (DialogChangePinBinding)bind(component, view, R.layout.dialog_change_pin);
  }
}
