/*
 * Gives typed access to the login_ble_item layout through one TextView, bleName, and offers static
 * ways to inflate or attach that layout. The inflate methods that take no component pass the
 * default component to the deprecated overloads, which call inflateInternal with
 * R.layout.login_ble_item. The bind methods attach to an existing view the same way, casting the
 * result to this type. Subclasses pass the mapped TextView to the protected constructor.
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

/**
 * Abstract, so instances come from the inflate and bind methods or a subclass that maps the views.
 */
public abstract class LoginBleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView bleName;

  /**
   * The local field count is handed to ViewDataBinding unchanged, and the TextView is kept for
   * callers to read.
   */
  protected LoginBleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bleName = bleName;
  }

  @NonNull
  public static LoginBleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so callers do not need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.login_ble_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LoginBleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginBleItemBinding>inflateInternal(inflater, R.layout.login_ble_item, root, attachToRoot, component);
  }

  @NonNull
  public static LoginBleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent group, the deprecated overload inflates with a null parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.login_ble_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LoginBleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LoginBleItemBinding>inflateInternal(inflater, R.layout.login_ble_item, null, false, component);
  }

  public static LoginBleItemBinding bind(@NonNull View view) {
    // Delegates with the default component so both bind overloads reach the same path.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LoginBleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for R.layout.login_ble_item is a LoginBleItemBinding.
    return (LoginBleItemBinding)bind(component, view, R.layout.login_ble_item);
  }
}
