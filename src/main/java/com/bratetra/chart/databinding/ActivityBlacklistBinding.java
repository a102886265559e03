/*
 * Typed access to the blacklist layout's RecyclerView, plus two bindable variables: a BlacklistVM
 * and a BaseAdapter. Subclasses implement both setters. In ActivityBlacklistBindingImpl, each
 * setter marks a dirty bit and requests a rebind. executeBindings then installs the adapter on the
 * list and submits vm.blacklistFriends to it, re-observing that LiveData whenever the vm changes.
 */
package com.bratetra.chart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.chart.R;
import com.bratetra.chart.vm.BlacklistVM;
import com.bratetra.common.adapter.BaseAdapter;

public abstract class ActivityBlacklistBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected BlacklistVM mVm;

  /**
   * Raw BaseAdapter type; in the implementation, setting it marks flag 0x4, and the next
   * executeBindings installs it on recyclerView.
   */
  @Bindable
  protected BaseAdapter mAdapter;

  /**
   * The implementation passes 1 for _localFieldCount: the one observed field is
   * vm.blacklistFriends.
   */
  protected ActivityBlacklistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setVm(@Nullable BlacklistVM vm);

  @Nullable
  public BlacklistVM getVm() {
    return mVm;
  }

  /**
   * A new adapter takes effect on the next rebind, not the moment the setter is called.
   */
  public abstract void setAdapter(@Nullable BaseAdapter adapter);

  @Nullable
  public BaseAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBlacklistBinding>inflateInternal(inflater, R.layout.activity_blacklist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBlacklistBinding>inflateInternal(inflater, R.layout.activity_blacklist, null, false, component);
  }

  public static ActivityBlacklistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBlacklistBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view inflated from activity_blacklist; the cast assumes the layout resolves to this
    // binding type.
    return (ActivityBlacklistBinding)bind(component, view, R.layout.activity_blacklist);
  }
}
