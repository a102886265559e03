/*
 * Binding for dialog_check_pin with one password field, its check box, and cancel and confirm text
 * views. The static methods inflate that layout or bind a view already built from it, passing the
 * layout ID to ViewDataBinding. The constructor only stores the four views; it reads no input and
 * sets no listeners.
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

public abstract class DialogCheckPinBinding extends ViewDataBinding {
  /**
   * Each view is assigned once in the constructor and annotated non-null.
   */
  @NonNull
  public final CheckBox cbPwd;

  @NonNull
  public final EditText edPwd;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Parameters follow the alphabetical field order; swapping the two TextView arguments would
   * still compile but bind the wrong buttons.
   */
  protected DialogCheckPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbPwd, EditText edPwd, TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbPwd = cbPwd;
    this.edPwd = edPwd;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogCheckPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCheckPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_check_pin; root and attachToRoot act as in LayoutInflater.inflate.
    return ViewDataBinding.<DialogCheckPinBinding>inflateInternal(inflater, R.layout.dialog_check_pin, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCheckPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCheckPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving placement of the root view to the caller.
    return ViewDataBinding.<DialogCheckPinBinding>inflateInternal(inflater, R.layout.dialog_check_pin, null, false, component);
  }

  public static DialogCheckPinBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCheckPinBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a dialog_check_pin view and casts it.
    return (DialogCheckPinBinding)bind(component, view, R.layout.dialog_check_pin);
  }
}
