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

/**
 * Binding base for the dropdown_item_group layout, exposing the single item text view.
 */
public abstract class DropdownItemGroupBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvItem;

  protected DropdownItemGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItem = tvItem;
  }

  /**
   * Inflates with the default binding component; a null root with attachToRoot false returns an
   * unattached view tree.
   */
  @NonNull
  public static DropdownItemGroupBinding inflate(@NonNull LayoutInflater inflater,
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
  public static DropdownItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (DropdownItemGroupBinding)inflateInternal(inflater, R.layout.dropdown_item_group, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static DropdownItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBindingUtil to avoid a hard dependency on the component.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static DropdownItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (DropdownItemGroupBinding)inflateInternal(inflater, R.layout.dropdown_item_group, null, false, bindingComponent);
  }

  /**
   * Binds an already inflated view; the view must come from dropdown_item_group or the cast fails.
   */
  public static DropdownItemGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBindingUtil to avoid a hard dependency on the component.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static DropdownItemGroupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (DropdownItemGroupBinding)bind(bindingComponent, view, R.layout.dropdown_item_group);
  }
}
