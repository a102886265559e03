/*
 * Binds the cancel and confirm text views of the dialog_login_clocd_space layout to final fields
 * and supplies static ways to obtain the binding. inflate creates the view tree and bind wraps an
 * existing one; both reach ViewDataBinding with this layout id. The shorter overloads first fetch
 * the default binding component to pass along.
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

public abstract class DialogLoginClocdSpaceBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  protected DialogLoginClocdSpaceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogLoginClocdSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was last set through DataBindingUtil.setDefaultComponent
    // and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoginClocdSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLoginClocdSpaceBinding>inflateInternal(inflater, R.layout.dialog_login_clocd_space, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLoginClocdSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoginClocdSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false returns a detached root that the caller must
    // add to a window or container itself.
    return ViewDataBinding.<DialogLoginClocdSpaceBinding>inflateInternal(inflater, R.layout.dialog_login_clocd_space, null, false, component);
  }

  public static DialogLoginClocdSpaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLoginClocdSpaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because ViewDataBinding picks the binding class for this layout id.
    return (DialogLoginClocdSpaceBinding)bind(component, view, R.layout.dialog_login_clocd_space);
  }
}
