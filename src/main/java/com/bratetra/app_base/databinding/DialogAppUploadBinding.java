/*
 * Binding for dialog_app_upload. It exposes a message text view and two action text views, named
 * for cancel and create. It also provides the usual ways to inflate the layout or bind an existing
 * view. Overloads without a component parameter pass DataBindingUtil's default component to the
 * deprecated variants, which hand the layout ID to ViewDataBinding.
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

public abstract class DialogAppUploadBinding extends ViewDataBinding {
  /**
   * Each of the three views is set once by the constructor and annotated non-null.
   */
  @NonNull
  public final TextView tvDeleteCancel;

  @NonNull
  public final TextView tvDeleteCreate;

  @NonNull
  public final TextView tvText;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and it goes straight
   * to ViewDataBinding. The three TextView parameters follow the alphabetical field order.
   */
  protected DialogAppUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDeleteCancel, TextView tvDeleteCreate, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeleteCancel = tvDeleteCancel;
    this.tvDeleteCreate = tvDeleteCreate;
    this.tvText = tvText;
  }

  @NonNull
  public static DialogAppUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAppUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_app_upload; when attachToRoot is false, root only supplies layout
    // parameters.
    return ViewDataBinding.<DialogAppUploadBinding>inflateInternal(inflater, R.layout.dialog_app_upload, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAppUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAppUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the same layout with no parent and without attaching it.
    return ViewDataBinding.<DialogAppUploadBinding>inflateInternal(inflater, R.layout.dialog_app_upload, null, false, component);
  }

  public static DialogAppUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAppUploadBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already holds dialog_app_upload's content and casts the result to this
    // class.
    return (DialogAppUploadBinding)bind(component, view, R.layout.dialog_app_upload);
  }
}
