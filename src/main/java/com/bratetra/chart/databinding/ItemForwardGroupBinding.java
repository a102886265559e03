/*
 * Exposes the member-count and name text views of the forward-group row as public fields. It also
 * gives static inflate and bind entry points for R.layout.item_forward_group. Each overload
 * without a component fetches DataBindingUtil's default component and forwards to the overload
 * that takes one. Those overloads let ViewDataBinding create the layout's concrete binding.
 */
package com.bratetra.chart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.chart.R;

public abstract class ItemForwardGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvName;

  /**
   * Both views arrive already found and cast by the subclass, so this constructor only stores
   * them.
   */
  protected ItemForwardGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvMemberCount, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMemberCount = tvMemberCount;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemForwardGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which DataBindingUtil may hold as null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_forward_group, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemForwardGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the row is added to root. With a null root nothing is attached.
    return ViewDataBinding.<ItemForwardGroupBinding>inflateInternal(inflater, R.layout.item_forward_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForwardGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_forward_group, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemForwardGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing no parent means the XML root's layout parameters are dropped by the inflater.
    return ViewDataBinding.<ItemForwardGroupBinding>inflateInternal(inflater, R.layout.item_forward_group, null, false, component);
  }

  public static ItemForwardGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemForwardGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_forward_group, since the layout id selects
    // the binding.
    return (ItemForwardGroupBinding)bind(component, view, R.layout.item_forward_group);
  }
}
