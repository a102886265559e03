/*
 * Exposes three views of the layout dialog_create as final fields: the EditText edFileName and the
 * TextViews tvCancel and tvConfirm. The static inflate overloads create the tree from the layout,
 * while the bind overloads wrap a tree that is already inflated. Overloads without a component
 * argument use DataBindingUtil.getDefaultComponent() and forward to their deprecated counterparts.
 * Those counterparts make the single call into ViewDataBinding, keyed by R.layout.dialog_create.
 */
package com.bratetra.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.app_base.R;

public abstract class DialogCreateBinding extends ViewDataBinding {

  @NonNull
  public final EditText edFileName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Stores the EditText before the two TextViews, matching the parameter order. Each field is
   * final, so the references stay fixed for the life of the binding.
   */
  protected DialogCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edFileName, TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edFileName = edFileName;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new tree stays unattached until the caller
    // adds it somewhere.
    return ViewDataBinding.<DialogCreateBinding>inflateInternal(inflater, R.layout.dialog_create, null, false, component);
  }

  @NonNull
  public static DialogCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCreateBinding>inflateInternal(inflater, R.layout.dialog_create, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCreateBinding bind(@NonNull View view) {
    // Uses the default binding component, so callers need not supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCreateBinding)bind(component, view, R.layout.dialog_create);
  }
}
