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
 * Binding base for the dialog_upload_clocd_one_key layout, exposing its cancel and confirm text
 * views.
 */
public abstract class DialogUploadClocdOneKeyBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  protected DialogUploadClocdOneKeyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  /**
   * Inflates with the default binding component; a null root with attachToRoot false returns an
   * unattached view tree.
   */
  @NonNull
  public static DialogUploadClocdOneKeyBinding inflate(@NonNull LayoutInflater inflater,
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
  public static DialogUploadClocdOneKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (DialogUploadClocdOneKeyBinding)inflateInternal(inflater, R.layout.dialog_upload_clocd_one_key, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static DialogUploadClocdOneKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBindingUtil to avoid a hard dependency on the component.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static DialogUploadClocdOneKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (DialogUploadClocdOneKeyBinding)inflateInternal(inflater, R.layout.dialog_upload_clocd_one_key, null, false, bindingComponent);
  }

  /**
   * Binds an already inflated view; the view must come from dialog_upload_clocd_one_key or the
   * cast fails.
   */
  public static DialogUploadClocdOneKeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBindingUtil to avoid a hard dependency on the component.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static DialogUploadClocdOneKeyBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (DialogUploadClocdOneKeyBinding)bind(bindingComponent, view, R.layout.dialog_upload_clocd_one_key);
  }
}
