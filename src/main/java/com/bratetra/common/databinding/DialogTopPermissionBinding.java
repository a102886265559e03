/*
 * Inflates or attaches dialog_top_permission and exposes its title and message TextViews as final
 * fields, set once in the constructor. Each inflate overload ends in inflateInternal with this
 * layout id, and each bind overload ends in bind with it. The shorter overloads add
 * DataBindingUtil's default component.
 */
package com.bratetra.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.common.R;

/**
 * Binding for dialog_top_permission, the banner shown over the system permission prompt; it
 * exposes the title and message views that PermissionUtil fills.
 */
public abstract class DialogTopPermissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogTipsMesageTv;

  @NonNull
  public final TextView dialogTipsTitleTv;

  /**
   * The parameter order is message, then title. DialogTopPermissionBindingImpl passes mapped slots
   * 2 and 1 in that order, so reordering these parameters would cross the two views.
   */
  protected DialogTopPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogTipsMesageTv,
      TextView dialogTipsTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogTipsMesageTv = dialogTipsMesageTv;
    this.dialogTipsTitleTv = dialogTipsTitleTv;
  }

  @NonNull
  public static DialogTopPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root lends its layout params to the new view, and attachToRoot true also adds the inflated
    // view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTopPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTopPermissionBinding>inflateInternal(inflater, R.layout.dialog_top_permission, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTopPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTopPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the view stays detached until the caller adds it.
    return ViewDataBinding.<DialogTopPermissionBinding>inflateInternal(inflater, R.layout.dialog_top_permission, null, false, component);
  }

  @NonNull
  public static DialogTopPermissionBinding bind(@NonNull View view) {
    // Same as the two-argument bind with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTopPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_top_permission, or the cast and mapping fail.
    return (DialogTopPermissionBinding)bind(component, view, R.layout.dialog_top_permission);
  }
}
