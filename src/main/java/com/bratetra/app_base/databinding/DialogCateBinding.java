/*
 * Binding for dialog_cate, whose only exposed view is a FixRecyclerView list. Its static methods
 * inflate the layout or bind to an existing view. Each method reduces to one ViewDataBinding call
 * that names R.layout.dialog_cate.
 */
package com.bratetra.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.app_base.R;
import com.bratetra.common.widget.FixRecyclerView;

public abstract class DialogCateBinding extends ViewDataBinding {
  /**
   * The list widget from the layout, set once by the constructor.
   */
  @NonNull
  public final FixRecyclerView rvData;

  /**
   * Forwards the component, root and field count unchanged, then stores the list view.
   */
  protected DialogCateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FixRecyclerView rvData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvData = rvData;
  }

  @NonNull
  public static DialogCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters to the inflated view.
    return ViewDataBinding.<DialogCateBinding>inflateInternal(inflater, R.layout.dialog_cate, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCateBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the parentless overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and no attachment; the caller places the view.
    return ViewDataBinding.<DialogCateBinding>inflateInternal(inflater, R.layout.dialog_cate, null, false, component);
  }

  public static DialogCateBinding bind(@NonNull View view) {
    // Uses the default component to bind an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCateBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view inflated from dialog_cate and casts it.
    return (DialogCateBinding)bind(component, view, R.layout.dialog_cate);
  }
}
