package com.bratetra.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.app_base.R;

/**
 * Binding base for item_dialog_cate; the layout exposes no named views and no variables.
 */
public abstract class ItemDialogCateBinding extends ViewDataBinding {

  protected ItemDialogCateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates with the default binding component; a null root with attachToRoot false returns an
   * unattached view tree.
   */
  @NonNull
  public static ItemDialogCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBindingUtil to avoid a hard dependency on the component.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemDialogCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemDialogCateBinding)inflateInternal(inflater, R.layout.item_dialog_cate, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static ItemDialogCateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBindingUtil to avoid a hard dependency on the component.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemDialogCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemDialogCateBinding)inflateInternal(inflater, R.layout.item_dialog_cate, null, false, bindingComponent);
  }

  /**
   * Binds an already inflated view; the view must come from item_dialog_cate or the cast fails.
   */
  public static ItemDialogCateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBindingUtil to avoid a hard dependency on the component.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ItemDialogCateBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemDialogCateBinding)bind(bindingComponent, view, R.layout.item_dialog_cate);
  }
}
