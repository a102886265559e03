/*
 * Holds the views of the dialog_move layout in final fields: two LinearLayouts, two ImageViews
 * named tvCheck1 and tvCheck2, and five TextViews. Static factories produce the binding. Each
 * overload without a component fetches the default binding component and forwards to the overload
 * that takes one. That overload passes the layout id to ViewDataBinding so it can build the
 * concrete binding and fill all nine fields through the protected constructor.
 */
package com.bratetra.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.app_base.R;

public abstract class DialogMoveBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linLight;

  @NonNull
  public final LinearLayout linSafe;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final ImageView tvCheck1;

  @NonNull
  public final ImageView tvCheck2;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final TextView tvSafe;

  /**
   * Arguments are assigned by position, and tvCheck1 and tvCheck2 share a type, as do the five
   * TextViews, so swapping two of them would compile yet bind the wrong views.
   */
  protected DialogMoveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linLight, LinearLayout linSafe, TextView tvCancel, ImageView tvCheck1,
      ImageView tvCheck2, TextView tvConfirm, TextView tvHint, TextView tvLight, TextView tvSafe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linLight = linLight;
    this.linSafe = linSafe;
    this.tvCancel = tvCancel;
    this.tvCheck1 = tvCheck1;
    this.tvCheck2 = tvCheck2;
    this.tvConfirm = tvConfirm;
    this.tvHint = tvHint;
    this.tvLight = tvLight;
    this.tvSafe = tvSafe;
  }

  @NonNull
  public static DialogMoveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMoveBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the root only lends its layout parameters; when true, the
    // inflated view is added to it.
    return ViewDataBinding.<DialogMoveBinding>inflateInternal(inflater, R.layout.dialog_move, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMoveBinding>inflateInternal(inflater, R.layout.dialog_move, null, false, component);
  }

  public static DialogMoveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMoveBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing dialog_move view without inflating it again.
    return (DialogMoveBinding)bind(component, view, R.layout.dialog_move);
  }
}
