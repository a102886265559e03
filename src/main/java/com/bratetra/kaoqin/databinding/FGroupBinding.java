/*
 * Binds the f_group layout. It exposes a FixRecyclerView list, two DrawableTextView actions
 * (export and input) and a share TextView, along with bindable AddressBookVm and raw
 * RecyclerView.Adapter variables. Each inflate and bind overload that lacks a component uses
 * DataBindingUtil's default, then delegates to the superclass with R.layout.f_group. The two
 * variables are set separately through abstract setters and read back through plain getters.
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
import com.bratetra.common.widget.DrawableTextView;
import com.bratetra.common.widget.FixRecyclerView;
import com.bratetra.kaoqin.R;

public abstract class FGroupBinding extends ViewDataBinding {
  @NonNull
  public final FixRecyclerView recyclerView;

  /**
   * Typed as DrawableTextView, so callers reach that class's members without a cast; tvShare below
   * is a plain TextView.
   */
  @NonNull
  public final DrawableTextView tvExport;

  @NonNull
  public final DrawableTextView tvInput;

  @NonNull
  public final TextView tvShare;

  @Bindable
  protected AddressBookVm mVm;

  /**
   * Raw Adapter type, so any RecyclerView adapter fits; getAdapter returns it without a cast.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  protected FGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FixRecyclerView recyclerView, DrawableTextView tvExport, DrawableTextView tvInput,
      TextView tvShare) {
    // The superclass is set up before the four views are stored in constructor order.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvExport = tvExport;
    this.tvInput = tvInput;
    this.tvShare = tvShare;
  }

  public abstract void setVm(@Nullable AddressBookVm vm);

  @Nullable
  public AddressBookVm getVm() {
    return mVm;
  }

  /**
   * Abstract; a concrete subclass stores the adapter for the layout's recyclerView.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and leaves the other arguments unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FGroupBinding>inflateInternal(inflater, R.layout.f_group, root, attachToRoot, component);
  }

  @NonNull
  public static FGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FGroupBinding>inflateInternal(inflater, R.layout.f_group, null, false, component);
  }

  public static FGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from f_group, because the superclass looks up the binder by
    // R.layout.f_group before the cast.
    return (FGroupBinding)bind(component, view, R.layout.f_group);
  }
}
