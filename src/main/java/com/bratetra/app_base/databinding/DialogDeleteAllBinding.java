/*
 * Binds the layout dialog_delete_all and exposes four of its views as final fields: the EditTexts
 * edPwd and etPwd1 and the TextViews tvCancel and tvConfirm. The inflate overloads produce a new
 * tree from the layout, and the bind overloads wrap a tree that already exists. Each overload
 * without a component argument fills in DataBindingUtil.getDefaultComponent() and forwards to a
 * deprecated overload. The deprecated overloads call ViewDataBinding with
 * R.layout.dialog_delete_all.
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

public abstract class DialogDeleteAllBinding extends ViewDataBinding {

  @NonNull
  public final EditText edPwd;

  @NonNull
  public final EditText etPwd1;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Passes the component, root and local field count to the superclass. It then stores the two
   * EditTexts before the two TextViews, matching the parameter order.
   */
  protected DialogDeleteAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edPwd, EditText etPwd1, TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edPwd = edPwd;
    this.etPwd1 = etPwd1;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogDeleteAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteAllBinding>inflateInternal(inflater, R.layout.dialog_delete_all, null, false, component);
  }

  @NonNull
  public static DialogDeleteAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged. When attachToRoot is true, the tree is added
    // to root as well as returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteAllBinding>inflateInternal(inflater, R.layout.dialog_delete_all, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeleteAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteAllBinding bind(@NonNull View view, @Nullable Object component) {
    // The framework receives this view together with the dialog_delete_all layout id, and its
    // result is cast to this class.
    return (DialogDeleteAllBinding)bind(component, view, R.layout.dialog_delete_all);
  }
}
