/*
 * Abstract binding for the f_person layout. The constructor stores five id-bearing views in final
 * fields, and the bindable adapter and vm variables are written only by a subclass through the
 * abstract setters. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or the library bind with R.layout.f_person. The shorter overloads supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.bratetra.kaoqin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public abstract class FPersonBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FixRecyclerView recyclerView;

  @NonNull
  public final DrawableTextView tvExport;

  @NonNull
  public final DrawableTextView tvInput;

  @NonNull
  public final TextView tvShare;

  /**
   * Protected so the concrete setter can write it; getAdapter returns it as last set, and it is
   * null until then.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected AddressBookVm mVm;

  /**
   * _localFieldCount tells the base how many observable slots to allocate; the views arrive
   * already cast from the slot array.
   */
  protected FPersonBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etSearch, FixRecyclerView recyclerView, DrawableTextView tvExport, DrawableTextView tvInput, TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.tvExport = tvExport;
    this.tvInput = tvInput;
    this.tvShare = tvShare;
  }

  /**
   * Implemented by the concrete binding, which stores the adapter and schedules a rebind rather
   * than applying it immediately.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setVm(@Nullable AddressBookVm vm);

  @Nullable
  public AddressBookVm getVm() {
    return mVm;
  }

  /**
   * With attachToRoot false, the inflated view comes back unattached, and root only supplies
   * layout parameters.
   */
  @NonNull
  public static FPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.f_person, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FPersonBinding>inflateInternal(inflater, R.layout.f_person, root, attachToRoot, component);
  }

  @NonNull
  public static FPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.f_person, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FPersonBinding>inflateInternal(inflater, R.layout.f_person, null, false, component);
  }

  public static FPersonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FPersonBinding bind(@NonNull View view, @Nullable Object component) {
    // The library bind returns a plain ViewDataBinding, hence the cast to this layout's type.
    return (FPersonBinding)bind(component, view, R.layout.f_person);
  }
}
