/*
 * Exposes the cancel and create TextViews of the dialog_disband_group layout, together with the
 * static entry points that inflate that layout or attach to an already inflated view. Each
 * overload without a component argument fetches DataBindingUtil's default component and forwards
 * to the overload that takes one. That overload calls ViewDataBinding with
 * R.layout.dialog_disband_group. Because the class is abstract, a subclass must pass both views
 * through the protected constructor.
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

public abstract class DialogDisbandGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDeleteCancel;

  @NonNull
  public final TextView tvDeleteCreate;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The two views are stored once and never
   * reassigned.
   */
  protected DialogDisbandGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDeleteCancel, TextView tvDeleteCreate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeleteCancel = tvDeleteCancel;
    this.tvDeleteCreate = tvDeleteCreate;
  }

  @NonNull
  public static DialogDisbandGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so this behaves exactly like the deprecated four-argument
    // form with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_disband_group, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogDisbandGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated view is added to root.
    // Otherwise root only supplies layout parameters, or nothing at all if it is null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_disband_group, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDisbandGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, by way of the two-argument overload and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_disband_group, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogDisbandGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null for the parent and false for attach, so the returned binding's root is detached
    // and has no parent layout params.
    return ViewDataBinding.<DialogDisbandGroupBinding>inflateInternal(inflater, R.layout.dialog_disband_group, null, false, component);
  }

  public static DialogDisbandGroupBinding bind(@NonNull View view) {
    // For a view already inflated from the disband-group layout. The default component fills in
    // the missing argument.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogDisbandGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from R.layout.dialog_disband_group.
    return (DialogDisbandGroupBinding)bind(component, view, R.layout.dialog_disband_group);
  }
}
