/*
 * Exposes three text views of the dialog_move_tip layout (tvConfirm, tvFileName and tvFilePath) as
 * final fields set once in the protected constructor. Callers obtain the binding through static
 * inflate or bind methods. The variants without a component fetch the default binding component
 * and delegate to the variants that take one, which hand the layout id to ViewDataBinding to build
 * the concrete binding.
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

public abstract class DialogMoveTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFilePath;

  /**
   * The three TextView parameters share a type, so their order must match the caller's or the
   * fields end up on the wrong views.
   */
  protected DialogMoveTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvConfirm, TextView tvFileName, TextView tvFilePath) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvConfirm = tvConfirm;
    this.tvFileName = tvFileName;
    this.tvFilePath = tvFilePath;
  }

  @NonNull
  public static DialogMoveTipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMoveTipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMoveTipBinding>inflateInternal(inflater, R.layout.dialog_move_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMoveTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMoveTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: with no parent, there are no layout parameters from a container and
    // nothing is attached.
    return ViewDataBinding.<DialogMoveTipBinding>inflateInternal(inflater, R.layout.dialog_move_tip, null, false, component);
  }

  public static DialogMoveTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMoveTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogMoveTipBinding)bind(component, view, R.layout.dialog_move_tip);
  }
}
