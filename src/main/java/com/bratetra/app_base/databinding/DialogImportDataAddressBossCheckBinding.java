/*
 * Exposes the cancel and confirm TextViews of the dialog_import_data_address_boss_check layout,
 * together with static inflate and bind helpers for it. Helpers without a component argument take
 * DataBindingUtil's default component and pass it to the variant that accepts one. That variant
 * calls ViewDataBinding with R.layout.dialog_import_data_address_boss_check. Because the class is
 * abstract, a subclass must give both views to the protected constructor, cancel before confirm.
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

public abstract class DialogImportDataAddressBossCheckBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Forwards the component, root and _localFieldCount to ViewDataBinding, then stores the two
   * views in final fields.
   */
  protected DialogImportDataAddressBossCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogImportDataAddressBossCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to the deprecated four-argument inflate called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_import_data_address_boss_check, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogImportDataAddressBossCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The inflated view is added to root only if root is non-null and attachToRoot is true. A null
    // root gives it no parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_import_data_address_boss_check, root, attachToRoot, component);
  }

  @NonNull
  public static DialogImportDataAddressBossCheckBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Parentless inflation, through the two-argument overload and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_import_data_address_boss_check, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogImportDataAddressBossCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Hard-codes a null parent and attach false, so the caller must attach the returned root.
    return ViewDataBinding.<DialogImportDataAddressBossCheckBinding>inflateInternal(inflater, R.layout.dialog_import_data_address_boss_check, null, false, component);
  }

  public static DialogImportDataAddressBossCheckBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, supplying the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogImportDataAddressBossCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when the view came from
    // R.layout.dialog_import_data_address_boss_check.
    return (DialogImportDataAddressBossCheckBinding)bind(component, view, R.layout.dialog_import_data_address_boss_check);
  }
}
