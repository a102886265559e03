/*
 * Binding for dialog_claim_success, a layout with no named views, so this class adds no fields. It
 * only offers the inflate and bind entry points, each passing the layout ID to ViewDataBinding.
 * VipClaimDialogManager uses it as the type parameter of its success dialog.
 */
package com.bratetra.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.app_base.R;

public abstract class DialogClaimSuccessBinding extends ViewDataBinding {
  /**
   * With no view references to store, the constructor only forwards its arguments;
   * DialogClaimSuccessBindingImpl passes 0 as the local field count.
   */
  protected DialogClaimSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogClaimSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogClaimSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_claim_success; with attachToRoot false, root only gives layout parameters.
    return ViewDataBinding.<DialogClaimSuccessBinding>inflateInternal(inflater, R.layout.dialog_claim_success, root, attachToRoot, component);
  }

  @NonNull
  public static DialogClaimSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogClaimSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<DialogClaimSuccessBinding>inflateInternal(inflater, R.layout.dialog_claim_success, null, false, component);
  }

  public static DialogClaimSuccessBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogClaimSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a dialog_claim_success view and casts it.
    return (DialogClaimSuccessBinding)bind(component, view, R.layout.dialog_claim_success);
  }
}
