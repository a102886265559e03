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

/**
 * Binding base for the dialog_ys_and_user layout, exposing the policy and user links and the
 * cancel and confirm buttons.
 */
public abstract class DialogYsAndUserBinding extends ViewDataBinding {

  @NonNull
  public final TextView policyBtn;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView userBtn;

  protected DialogYsAndUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView policyBtn, TextView tvCancel, TextView tvConfirm, TextView userBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.policyBtn = policyBtn;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.userBtn = userBtn;
  }

  /**
   * Inflates with the default binding component; a null root with attachToRoot false returns an
   * unattached view tree.
   */
  @NonNull
  public static DialogYsAndUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBindingUtil to avoid a hard dependency on the component.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static DialogYsAndUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (DialogYsAndUserBinding)inflateInternal(inflater, R.layout.dialog_ys_and_user, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static DialogYsAndUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBindingUtil to avoid a hard dependency on the component.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static DialogYsAndUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (DialogYsAndUserBinding)inflateInternal(inflater, R.layout.dialog_ys_and_user, null, false, bindingComponent);
  }

  /**
   * Binds an already inflated view; the view must come from dialog_ys_and_user or the cast fails.
   */
  public static DialogYsAndUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBindingUtil to avoid a hard dependency on the component.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static DialogYsAndUserBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (DialogYsAndUserBinding)bind(bindingComponent, view, R.layout.dialog_ys_and_user);
  }
}
