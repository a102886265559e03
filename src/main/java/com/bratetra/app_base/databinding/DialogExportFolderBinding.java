/*
 * Exposes the cancel and confirm TextViews of the dialog_export_folder layout, with static helpers
 * to inflate that layout or bind a view already inflated from it. Each helper without a component
 * argument takes DataBindingUtil's default component and forwards to the helper that accepts one.
 * That helper calls ViewDataBinding with R.layout.dialog_export_folder. The class is abstract, so
 * a subclass must supply both views, cancel first, through the protected constructor.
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

public abstract class DialogExportFolderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * _localFieldCount passes through to ViewDataBinding, and each view is assigned once.
   */
  protected DialogExportFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogExportFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument inflate with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_export_folder, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogExportFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaching happens only when root is non-null and attachToRoot is true. Otherwise a non-null
    // root only contributes layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_export_folder, root, attachToRoot, component);
  }

  @NonNull
  public static DialogExportFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the two-argument overload runs with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_export_folder, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogExportFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attach false mean the caller must attach the returned root.
    return ViewDataBinding.<DialogExportFolderBinding>inflateInternal(inflater, R.layout.dialog_export_folder, null, false, component);
  }

  public static DialogExportFolderBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogExportFolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is correct only for views from R.layout.dialog_export_folder.
    return (DialogExportFolderBinding)bind(component, view, R.layout.dialog_export_folder);
  }
}
