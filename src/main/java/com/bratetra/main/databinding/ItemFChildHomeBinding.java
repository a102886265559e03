/*
 * Binds an item_f_child_home row to one News variable and exposes one view, tvDelete, for direct
 * use. The static inflate and bind methods resolve against the item_f_child_home layout id.
 * setData is left to a concrete subclass, and getData returns whatever that subclass stored.
 */
package com.bratetra.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.appBase.bean.News;
import com.bratetra.main.R;

public abstract class ItemFChildHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDelete;

  /**
   * Holds the News item last passed to setData. It is null until set, and getData returns it
   * unchanged.
   */
  @Bindable
  protected News mData;

  /**
   * The single view argument is the only view this class keeps. Any other views of the row belong
   * to the subclass.
   */
  protected ItemFChildHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDelete = tvDelete;
  }

  /**
   * Abstract, so how and when the News values reach the views is decided by the implementation.
   */
  public abstract void setData(@Nullable News data);

  @Nullable
  public News getData() {
    return mData;
  }

  @NonNull
  public static ItemFChildHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFChildHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects item_f_child_home, and the generic call types the result as this
    // binding.
    return ViewDataBinding.<ItemFChildHomeBinding>inflateInternal(inflater, R.layout.item_f_child_home, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFChildHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFChildHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has a null root and no attachment, so the caller must place the returned view in a parent.
    return ViewDataBinding.<ItemFChildHomeBinding>inflateInternal(inflater, R.layout.item_f_child_home, null, false, component);
  }

  public static ItemFChildHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFChildHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds for a view inflated from item_f_child_home.
    return (ItemFChildHomeBinding)bind(component, view, R.layout.item_f_child_home);
  }
}
