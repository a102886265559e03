/*
 * Exposes the cancel and create TextViews of the dialog_down_all_file layout, with static helpers
 * to inflate it or bind a view already built from it. Each helper without a component argument
 * looks up DataBindingUtil's default component and forwards to the variant that accepts one. That
 * variant reaches ViewDataBinding with R.layout.dialog_down_all_file. The class is abstract, so a
 * subclass must supply both views, in cancel-then-create order, through the protected constructor.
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

public abstract class DialogDownAllFileBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDeleteCancel;

  @NonNull
  public final TextView tvDeleteCreate;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged. Both view fields are final and set
   * only here.
   */
  protected DialogDownAllFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDeleteCancel, TextView tvDeleteCreate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeleteCancel = tvDeleteCancel;
    this.tvDeleteCreate = tvDeleteCreate;
  }

  @NonNull
  public static DialogDownAllFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument form, called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_down_all_file, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogDownAllFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot takes effect only when root is non-null. With a null root, the new view gets no
    // parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_down_all_file, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDownAllFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, resolved through the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_down_all_file, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogDownAllFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Hard-codes a null parent and attach false, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<DialogDownAllFileBinding>inflateInternal(inflater, R.layout.dialog_down_all_file, null, false, component);
  }

  public static DialogDownAllFileBinding bind(@NonNull View view) {
    // Binds an existing view, adding the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogDownAllFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from R.layout.dialog_down_all_file.
    return (DialogDownAllFileBinding)bind(component, view, R.layout.dialog_down_all_file);
  }
}
