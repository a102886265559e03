/*
 * Binds an item_packger_list row to an OrderListBean variable and exposes its name, start-time and
 * end-time text views as public fields. inflate and bind all resolve through ViewDataBinding with
 * the item_packger_list layout id. setData is implemented by a subclass, and getData returns the
 * stored bean.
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

import com.bratetra.appBase.bean.OrderListBean;
import com.bratetra.main.R;

public abstract class ItemPackgerListBinding extends ViewDataBinding {
  /**
   * Each of the three text views is reachable directly, so callers can set the row's texts without
   * a layout expression.
   */
  @NonNull
  public final TextView itemPackagerEndTime;

  @NonNull
  public final TextView itemPackagerName;

  @NonNull
  public final TextView itemPackagerStartTime;

  /**
   * Holds the bean last given to setData, or null before any call.
   */
  @Bindable
  protected OrderListBean mData;

  /**
   * The constructor's parameter order is end time, name, then start time, and each value lands in
   * the field of the same name.
   */
  protected ItemPackgerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemPackagerEndTime, TextView itemPackagerName, TextView itemPackagerStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemPackagerEndTime = itemPackagerEndTime;
    this.itemPackagerName = itemPackagerName;
    this.itemPackagerStartTime = itemPackagerStartTime;
  }

  /**
   * Abstract, so whether setting data also refreshes the views depends on the subclass.
   */
  public abstract void setData(@Nullable OrderListBean data);

  @Nullable
  public OrderListBean getData() {
    return mData;
  }

  @NonNull
  public static ItemPackgerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPackgerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_packger_list into the given parent only when attachToRoot is true.
    return ViewDataBinding.<ItemPackgerListBinding>inflateInternal(inflater, R.layout.item_packger_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPackgerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPackgerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the returned root view is free-standing.
    return ViewDataBinding.<ItemPackgerListBinding>inflateInternal(inflater, R.layout.item_packger_list, null, false, component);
  }

  @NonNull
  public static ItemPackgerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPackgerListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_packger_list.
    return (ItemPackgerListBinding)bind(component, view, R.layout.item_packger_list);
  }
}
