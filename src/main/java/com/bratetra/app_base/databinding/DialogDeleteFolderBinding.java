/*
 * Binds the layout dialog_delete_folder and keeps its TextViews tvDeleteCancel and tvDeleteCreate
 * in final fields. Instances come from the static factories only. The inflate overloads create a
 * fresh tree from the layout, and the bind overloads attach to an existing one. Each overload
 * without a component argument fills in DataBindingUtil.getDefaultComponent() and forwards to a
 * deprecated overload. The deprecated overloads alone call ViewDataBinding with
 * R.layout.dialog_delete_folder.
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

public abstract class DialogDeleteFolderBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvDeleteCancel;

  @NonNull
  public final TextView tvDeleteCreate;

  /**
   * Protected, so outside code cannot call it directly. The superclass takes the component, root
   * and local field count, after which both TextView references are stored.
   */
  protected DialogDeleteFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDeleteCancel, TextView tvDeleteCreate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeleteCancel = tvDeleteCancel;
    this.tvDeleteCreate = tvDeleteCreate;
  }

  @NonNull
  public static DialogDeleteFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the tree unattached, with no parent layout
    // parameters applied.
    return ViewDataBinding.<DialogDeleteFolderBinding>inflateInternal(inflater, R.layout.dialog_delete_folder, null, false, component);
  }

  @NonNull
  public static DialogDeleteFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteFolderBinding>inflateInternal(inflater, R.layout.dialog_delete_folder, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeleteFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteFolderBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the framework's binding for this view and the dialog_delete_folder layout id to this
    // class.
    return (DialogDeleteFolderBinding)bind(component, view, R.layout.dialog_delete_folder);
  }
}
