/*
 * Gives typed access to the two TextViews of the layout dialog_claim_vip, tvCancel and tvConfirm.
 * Instances come only from the static factories. The inflate overloads build a new view tree from
 * the layout, and the bind overloads wrap a tree that already exists. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to its deprecated sibling. Every
 * path therefore ends in inflateInternal or the framework bind call, both keyed by the same layout
 * id.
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

public abstract class DialogClaimVipBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * The superclass takes the component, the root view and the local field count first. The view
   * references are then fixed in final fields that cannot be reassigned later.
   */
  protected DialogClaimVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogClaimVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogClaimVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false returns the tree detached, with no parent
    // layout parameters applied to its root.
    return ViewDataBinding.<DialogClaimVipBinding>inflateInternal(inflater, R.layout.dialog_claim_vip, null, false, component);
  }

  @NonNull
  public static DialogClaimVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogClaimVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogClaimVipBinding>inflateInternal(inflater, R.layout.dialog_claim_vip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogClaimVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogClaimVipBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogClaimVipBinding)bind(component, view, R.layout.dialog_claim_vip);
  }
}
