/*
 * Exposes the search field, index bar, list and side-bar hint of the fragment_add_from_contacts
 * layout, and holds two bindable variables: a BaseAdapter and an AddCloudFriendVm. The static
 * inflate and bind overloads build the binding through ViewDataBinding.
 * FragmentAddFromContactsBindingImpl implements the abstract setters: each stores the value, marks
 * it dirty and schedules a rebind, so the adapter and list reach the RecyclerView on the next
 * binding pass. The getters return the stored fields directly.
 */
package com.bratetra.chart.databinding;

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

import com.bratetra.chart.R;
import com.bratetra.chart.vm.AddCloudFriendVm;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.widget.indexRecycleview.IndexBar;

public abstract class FragmentAddFromContactsBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final IndexBar indexBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSideBarHint;

  @Bindable
  protected BaseAdapter mAdapter;

  @Bindable
  protected AddCloudFriendVm mVm;

  /**
   * FragmentAddFromContactsBindingImpl passes one as _localFieldCount, matching the single
   * observed list it watches.
   */
  protected FragmentAddFromContactsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearch, IndexBar indexBar, RecyclerView recyclerView,
      TextView tvSideBarHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.indexBar = indexBar;
    this.recyclerView = recyclerView;
    this.tvSideBarHint = tvSideBarHint;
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
  public static FragmentAddFromContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is null unless DataBindingUtil.setDefaultComponent installed one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddFromContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false, parent only supplies the root's layout parameters and the root
    // is not added to it.
    return ViewDataBinding.<FragmentAddFromContactsBinding>inflateInternal(inflater, R.layout.fragment_add_from_contacts, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentAddFromContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddFromContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root stays detached and its layout parameters are not
    // resolved against a container.
    return ViewDataBinding.<FragmentAddFromContactsBinding>inflateInternal(inflater, R.layout.fragment_add_from_contacts, null, false, component);
  }

  public static FragmentAddFromContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddFromContactsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree built from this layout, or the cast to this binding type
    // does not hold.
    return (FragmentAddFromContactsBinding)bind(component, view, R.layout.fragment_add_from_contacts);
  }
}
