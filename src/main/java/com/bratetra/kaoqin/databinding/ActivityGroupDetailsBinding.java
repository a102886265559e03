/*
 * Binds the activity_group_details layout: a FixRecyclerView list and a save TextView, plus an
 * AddressBookVm and a raw RecyclerView.Adapter as bindable variables. Construction runs through
 * inflate or bind. Overloads without a component substitute DataBindingUtil's default before
 * reaching the superclass with R.layout.activity_group_details. The model and the adapter are
 * assigned through separate abstract setters, so either can be set without the other.
 */
package com.bratetra.kaoqin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.address_book.vm.AddressBookVm;
import com.bratetra.common.widget.FixRecyclerView;
import com.bratetra.kaoqin.R;

public abstract class ActivityGroupDetailsBinding extends ViewDataBinding {
  @NonNull
  public final FixRecyclerView recyclerView;

  @NonNull
  public final TextView tvSave;

  @Bindable
  protected AddressBookVm mVm;

  /**
   * Uses the raw Adapter type, so any RecyclerView adapter can be stored here regardless of its
   * view holder type.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  protected ActivityGroupDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FixRecyclerView recyclerView, TextView tvSave) {
    // The superclass is constructed before the two view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvSave = tvSave;
  }

  public abstract void setVm(@Nullable AddressBookVm vm);

  @Nullable
  public AddressBookVm getVm() {
    return mVm;
  }

  /**
   * Abstract; the concrete subclass records the adapter for the layout's recyclerView.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and otherwise passes the arguments through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupDetailsBinding>inflateInternal(inflater, R.layout.activity_group_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Route: inflate(inflater), then inflate(inflater, defaultComponent), then
    // inflateInternal(inflater, R.layout.activity_group_details, null, false, defaultComponent).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupDetailsBinding>inflateInternal(inflater, R.layout.activity_group_details, null, false, component);
  }

  public static ActivityGroupDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The binder is looked up by R.layout.activity_group_details, so the view must come from that
    // layout.
    return (ActivityGroupDetailsBinding)bind(component, view, R.layout.activity_group_details);
  }
}
