/*
 * Keeps the two text views of the dialog_personal_notepad_file layout, tvDeleteCancel and
 * tvDeleteCreate, in final fields and offers static factories for the binding. Each overload
 * lacking a component fetches the default binding component and forwards to the one that takes it.
 * That one passes the layout id to ViewDataBinding, which builds the concrete binding and calls
 * the protected constructor with both views.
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

public abstract class DialogPersonalNotepadFileBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDeleteCancel;

  @NonNull
  public final TextView tvDeleteCreate;

  /**
   * Both view parameters are TextViews, so their order decides which field gets which view, and a
   * swap still compiles.
   */
  protected DialogPersonalNotepadFileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDeleteCancel, TextView tvDeleteCreate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeleteCancel = tvDeleteCancel;
    this.tvDeleteCreate = tvDeleteCreate;
  }

  @NonNull
  public static DialogPersonalNotepadFileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPersonalNotepadFileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root lends its layout parameters but the view is not added to it.
    return ViewDataBinding.<DialogPersonalNotepadFileBinding>inflateInternal(inflater, R.layout.dialog_personal_notepad_file, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPersonalNotepadFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPersonalNotepadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPersonalNotepadFileBinding>inflateInternal(inflater, R.layout.dialog_personal_notepad_file, null, false, component);
  }

  public static DialogPersonalNotepadFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPersonalNotepadFileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The component is passed on as Object; ViewDataBinding casts it to a binding component before
    // binding the existing view.
    return (DialogPersonalNotepadFileBinding)bind(component, view, R.layout.dialog_personal_notepad_file);
  }
}
