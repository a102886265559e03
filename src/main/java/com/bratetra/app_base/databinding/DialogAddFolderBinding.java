/*
 * Binding for the dialog_add_folder layout. It holds the cancel and confirm text views and offers
 * factory methods that either inflate the layout or attach to a view that already exists. The
 * short overloads supply DataBindingUtil's default component, and the inflater-only form also
 * supplies a null parent. They then reach the data binding library through the deprecated variants
 * with this layout's ID.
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

public abstract class DialogAddFolderBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the views found in the layout.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Both view parameters are TextView, so swapping the two arguments would still compile but bind
   * cancel to confirm.
   */
  protected DialogAddFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogAddFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID ties the result to dialog_add_folder; root and attachToRoot act as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<DialogAddFolderBinding>inflateInternal(inflater, R.layout.dialog_add_folder, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // somewhere.
    return ViewDataBinding.<DialogAddFolderBinding>inflateInternal(inflater, R.layout.dialog_add_folder, null, false, component);
  }

  public static DialogAddFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddFolderBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from dialog_add_folder and casts
    // it to this type.
    return (DialogAddFolderBinding)bind(component, view, R.layout.dialog_add_folder);
  }
}
