/*
 * Declares the typed handle for the item_blacklist layout: a public restore-button TextView and a
 * bindable FriendBean item, plus static factories that either inflate the layout or attach to an
 * existing view and return the concrete binding. setItem is left abstract for the subclass, which
 * also schedules the view update, while getItem returns the stored value.
 */
package com.bratetra.chart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.appBase.bean.FriendBean;
import com.bratetra.chart.R;

public abstract class ItemBlacklistBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRestore;

  /**
   * Written by the subclass's setItem; getItem returns it as is, so it is null until an item is
   * set.
   */
  @Bindable
  protected FriendBean mItem;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the concrete subclass
   * passes 0.
   */
  protected ItemBlacklistBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnRestore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRestore = btnRestore;
  }

  public abstract void setItem(@Nullable FriendBean item);

  @Nullable
  public FriendBean getItem() {
    return mItem;
  }

  @NonNull
  public static ItemBlacklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_blacklist, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemBlacklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBlacklistBinding>inflateInternal(inflater, R.layout.item_blacklist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_blacklist, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemBlacklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root view detached from any
    // parent.
    return ViewDataBinding.<ItemBlacklistBinding>inflateInternal(inflater, R.layout.item_blacklist, null, false, component);
  }

  public static ItemBlacklistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemBlacklistBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding for this layout id, and the cast narrows it to this type.
    return (ItemBlacklistBinding)bind(component, view, R.layout.item_blacklist);
  }
}
