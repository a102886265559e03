/*
 * Exposes four TextViews of the dialog_export layout, for the cipher-text and plain-text options
 * and for cancel and create, along with static helpers that inflate the layout or bind an existing
 * view to it. Helpers without a component look up DataBindingUtil's default component and delegate
 * to those that take one. Those helpers call ViewDataBinding with R.layout.dialog_export. A
 * subclass must pass the four views to the protected constructor in its fixed order.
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

public abstract class DialogExportBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCipherTextExport;

  @NonNull
  public final TextView tvExportCancel;

  @NonNull
  public final TextView tvExportCreate;

  @NonNull
  public final TextView tvPlainTextExport;

  /**
   * The parameter order is alphabetical by field name: cipher text, cancel, create, then plain
   * text. Positional callers must keep to it, because all four are TextViews and a swap would not
   * cause a compile error.
   */
  protected DialogExportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCipherTextExport, TextView tvExportCancel, TextView tvExportCreate,
      TextView tvPlainTextExport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCipherTextExport = tvCipherTextExport;
    this.tvExportCancel = tvExportCancel;
    this.tvExportCreate = tvExportCreate;
    this.tvPlainTextExport = tvPlainTextExport;
  }

  @NonNull
  public static DialogExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and calls the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_export, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the view to root only when root is non-null and attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_export, root, attachToRoot, component);
  }

  @NonNull
  public static DialogExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, via the two-argument overload and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_export, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attach false leave the returned root unattached.
    return ViewDataBinding.<DialogExportBinding>inflateInternal(inflater, R.layout.dialog_export, null, false, component);
  }

  public static DialogExportBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogExportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from R.layout.dialog_export.
    return (DialogExportBinding)bind(component, view, R.layout.dialog_export);
  }
}
