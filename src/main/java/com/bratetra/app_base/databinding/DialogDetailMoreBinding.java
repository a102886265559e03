/*
 * Binds the layout dialog_detail_more but declares no view fields, so the inflated tree is reached
 * only through the superclass, for example via getRoot(). The inflate overloads create a fresh
 * tree from the layout, and the bind overloads wrap a tree that already exists. Overloads without
 * a component argument supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads. Those call ViewDataBinding with R.layout.dialog_detail_more.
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

public abstract class DialogDetailMoreBinding extends ViewDataBinding {

  /**
   * Only forwards the component, root and local field count to the superclass, since there are no
   * views to store.
   */
  protected DialogDetailMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogDetailMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDetailMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new tree detached.
    return ViewDataBinding.<DialogDetailMoreBinding>inflateInternal(inflater, R.layout.dialog_detail_more, null, false, component);
  }

  @NonNull
  public static DialogDetailMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDetailMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDetailMoreBinding>inflateInternal(inflater, R.layout.dialog_detail_more, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDetailMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDetailMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the framework's binding for this view and layout id to this class.
    return (DialogDetailMoreBinding)bind(component, view, R.layout.dialog_detail_more);
  }
}
