/*
 * Exposes the TextViews tvDeleteCancel and tvDeleteCreate of the layout dialog_delete_file through
 * final fields set once in the constructor. The static inflate overloads build a new tree from the
 * layout, while the bind overloads wrap a tree that is already inflated. The overloads without a
 * component argument add DataBindingUtil.getDefaultComponent() and call the deprecated overloads.
 * Only the deprecated overloads pass R.layout.dialog_delete_file to ViewDataBinding.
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

public abstract class DialogDeleteFileBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvDeleteCancel;

  @NonNull
  public final TextView tvDeleteCreate;

  /**
   * Sends the component, root and local field count to the superclass, then fixes the two TextView
   * references.
   */
  protected DialogDeleteFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDeleteCancel, TextView tvDeleteCreate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeleteCancel = tvDeleteCancel;
    this.tvDeleteCreate = tvDeleteCreate;
  }

  @NonNull
  public static DialogDeleteFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteFileBinding>inflateInternal(inflater, R.layout.dialog_delete_file, null, false, component);
  }

  @NonNull
  public static DialogDeleteFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and keeps the caller's root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteFileBinding>inflateInternal(inflater, R.layout.dialog_delete_file, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeleteFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteFileBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding that the framework gives for this view and layout id, cast to this
    // class.
    return (DialogDeleteFileBinding)bind(component, view, R.layout.dialog_delete_file);
  }
}
