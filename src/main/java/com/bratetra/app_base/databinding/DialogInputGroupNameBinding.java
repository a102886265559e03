/*
 * Exposes the group-name edit field and the cancel and confirm text views of the
 * dialog_input_group_name layout, with static factories that create the binding. The no-component
 * inflate and bind overloads fetch the default binding component and forward to the overloads that
 * take one. Those pass the layout id to ViewDataBinding, which creates the concrete class and sets
 * the three final fields through the protected constructor.
 */
package com.bratetra.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.app_base.R;

public abstract class DialogInputGroupNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText etGroupName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  protected DialogInputGroupNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etGroupName, TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etGroupName = etGroupName;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogInputGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogInputGroupNameBinding>inflateInternal(inflater, R.layout.dialog_input_group_name, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInputGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent returns whatever was last given to DataBindingUtil.setDefaultComponent,
    // which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is not attached anywhere and gets no layout
    // parameters from a container.
    return ViewDataBinding.<DialogInputGroupNameBinding>inflateInternal(inflater, R.layout.dialog_input_group_name, null, false, component);
  }

  public static DialogInputGroupNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInputGroupNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (DialogInputGroupNameBinding)bind(component, view, R.layout.dialog_input_group_name);
  }
}
