/*
 * Inflates or attaches the dialog_choose layout and returns its binding. Every inflate overload
 * ends in inflateInternal with this layout id, and every bind overload ends in bind with it. The
 * shorter overloads supply DataBindingUtil's default component, and inflate(inflater) also passes
 * a null parent and no attachment.
 */
package com.bratetra.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.common.R;

/**
 * Binding for dialog_choose; ChooseDialog finds tv_title and rv_data by id, so only the root
 * view is tracked.
 */
public abstract class DialogChooseBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the binding watches; DialogChooseBindingImpl
   * passes 0.
   */
  protected DialogChooseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root lends its layout params to the new view. With attachToRoot true the view is also added
    // to root, and the returned binding still wraps the inflated layout, not root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChooseBinding>inflateInternal(inflater, R.layout.dialog_choose, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is left detached and without parent layout params until the caller
    // adds it somewhere.
    return ViewDataBinding.<DialogChooseBinding>inflateInternal(inflater, R.layout.dialog_choose, null, false, component);
  }

  @NonNull
  public static DialogChooseBinding bind(@NonNull View view) {
    // Same as the two-argument bind with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_choose, or the cast and mapping fail.
    return (DialogChooseBinding)bind(component, view, R.layout.dialog_choose);
  }
}
