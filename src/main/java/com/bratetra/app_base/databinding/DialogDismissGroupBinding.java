/*
 * Exposes the title, message, divider, cancel and confirm views of the dialog_dismiss_group
 * layout, plus static ways to inflate that layout or bind an existing view to it. Overloads
 * without a component fetch DataBindingUtil's default component and forward to the overload that
 * takes one. That overload calls ViewDataBinding with R.layout.dialog_dismiss_group. A subclass
 * must hand all five views to the protected constructor in its fixed order: divider, cancel,
 * confirm, message, title.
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

public abstract class DialogDismissGroupBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, unlike the four TextViews, so only View methods are available on it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order is alphabetical by field name, not the on-screen order, so a caller
   * passing views positionally must follow it exactly.
   */
  protected DialogDismissGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView tvCancel, TextView tvConfirm, TextView tvMessage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogDismissGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_dismiss_group, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogDismissGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true and root is non-null, the new view is added to root. Otherwise root,
    // when given, only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_dismiss_group, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDismissGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation, routed through the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_dismiss_group, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogDismissGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent null and attach false, so the returned root has no parent and no parent layout
    // params.
    return ViewDataBinding.<DialogDismissGroupBinding>inflateInternal(inflater, R.layout.dialog_dismiss_group, null, false, component);
  }

  public static DialogDismissGroupBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogDismissGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from R.layout.dialog_dismiss_group.
    return (DialogDismissGroupBinding)bind(component, view, R.layout.dialog_dismiss_group);
  }
}
