/*
 * Exposes the search field and list of the fragment_add_from_group layout, and holds a bindable
 * BaseAdapter and AddCloudFriendVm. The static inflate and bind overloads build the binding
 * through ViewDataBinding for this layout id. FragmentAddFromGroupBindingImpl implements the
 * setters: the adapter is pushed into the RecyclerView, while the view model is only stored. The
 * getters return the protected fields unchanged.
 */
package com.bratetra.chart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.chart.R;
import com.bratetra.chart.vm.AddCloudFriendVm;
import com.bratetra.common.adapter.BaseAdapter;

public abstract class FragmentAddFromGroupBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected BaseAdapter mAdapter;

  @Bindable
  protected AddCloudFriendVm mVm;

  /**
   * FragmentAddFromGroupBindingImpl passes zero here because nothing in this layout is observed.
   */
  protected FragmentAddFromGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
  }

  public abstract void setAdapter(@Nullable BaseAdapter adapter);

  @Nullable
  public BaseAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setVm(@Nullable AddCloudFriendVm vm);

  @Nullable
  public AddCloudFriendVm getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentAddFromGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component stays null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddFromGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, parent only lends layout parameters to the root without adopting
    // it.
    return ViewDataBinding.<FragmentAddFromGroupBinding>inflateInternal(inflater, R.layout.fragment_add_from_group, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentAddFromGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddFromGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned detached and its layout parameters go
    // unresolved.
    return ViewDataBinding.<FragmentAddFromGroupBinding>inflateInternal(inflater, R.layout.fragment_add_from_group, null, false, component);
  }

  public static FragmentAddFromGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddFromGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a tree inflated from this layout, since the binding found for it is cast
    // to this type.
    return (FragmentAddFromGroupBinding)bind(component, view, R.layout.fragment_add_from_group);
  }
}
