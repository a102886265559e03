/*
 * Binds the layout dialog_create_folder and exposes only one view from it, the TextView tvCreate,
 * through a final field. Instances come from the static factories. The inflate overloads create a
 * tree from the layout, and the bind overloads wrap an existing tree. Overloads without a
 * component argument insert DataBindingUtil.getDefaultComponent() and call the deprecated
 * overloads. Only the deprecated overloads pass R.layout.dialog_create_folder to ViewDataBinding.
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

public abstract class DialogCreateFolderBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvCreate;

  /**
   * Hands the component, root and local field count to the superclass, then keeps the single
   * tvCreate reference.
   */
  protected DialogCreateFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCreate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCreate = tvCreate;
  }

  @NonNull
  public static DialogCreateFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the returned tree is detached.
    return ViewDataBinding.<DialogCreateFolderBinding>inflateInternal(inflater, R.layout.dialog_create_folder, null, false, component);
  }

  @NonNull
  public static DialogCreateFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCreateFolderBinding>inflateInternal(inflater, R.layout.dialog_create_folder, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCreateFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateFolderBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the framework binding for this view and layout id, cast to this class.
    return (DialogCreateFolderBinding)bind(component, view, R.layout.dialog_create_folder);
  }
}
