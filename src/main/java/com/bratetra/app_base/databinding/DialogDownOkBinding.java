/*
 * Exposes the cancel and confirm TextViews of the dialog_down_ok layout and provides static
 * inflate and bind helpers for it. Helpers without a component obtain DataBindingUtil's default
 * component and delegate to the matching helper that takes one. That helper calls ViewDataBinding
 * with R.layout.dialog_down_ok. Because the class is abstract, a subclass must pass the two views
 * to the protected constructor, cancel first.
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

public abstract class DialogDownOkBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Stores the two views once. _localFieldCount is forwarded to ViewDataBinding unchanged.
   */
  protected DialogDownOkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogDownOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_down_ok, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogDownOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view joins root only if root is non-null and attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_down_ok, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDownOkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, by way of the two-argument overload and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_down_ok, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogDownOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attach false give a root with no parent and no parent layout params.
    return ViewDataBinding.<DialogDownOkBinding>inflateInternal(inflater, R.layout.dialog_down_ok, null, false, component);
  }

  public static DialogDownOkBinding bind(@NonNull View view) {
    // Binds an already inflated view under the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogDownOkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from R.layout.dialog_down_ok.
    return (DialogDownOkBinding)bind(component, view, R.layout.dialog_down_ok);
  }
}
