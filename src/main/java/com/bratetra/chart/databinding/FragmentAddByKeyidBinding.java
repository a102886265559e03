/*
 * Exposes the four identified views of the fragment_add_by_keyid layout as final fields, and
 * carries two bindable variables: a RecyclerView adapter and an AddCloudFriendVm. Instances come
 * only from the static inflate and bind overloads, which hand this layout id to ViewDataBinding.
 * Callers then pass the adapter and view model to the abstract setters. The getters return the
 * protected fields as they stand.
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
import com.bratetra.common.widget.FixRecyclerView;
import com.bratetra.common.widget.FixTextView;

public abstract class FragmentAddByKeyidBinding extends ViewDataBinding {
  @NonNull
  public final FixTextView btnConfirm;

  @NonNull
  public final EditText etKeyid;

  @NonNull
  public final FixRecyclerView recyclerView;

  @NonNull
  public final TextView tvLabel;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected AddCloudFriendVm mVm;

  protected FragmentAddByKeyidBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FixTextView btnConfirm, EditText etKeyid, FixRecyclerView recyclerView, TextView tvLabel) {
    // The local field count tells the base class how many observable values it must watch for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etKeyid = etKeyid;
    this.recyclerView = recyclerView;
    this.tvLabel = tvLabel;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    // Null until something assigns the field, since nothing in this class sets it.
    return mAdapter;
  }

  public abstract void setVm(@Nullable AddCloudFriendVm vm);

  @Nullable
  public AddCloudFriendVm getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentAddByKeyidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the process-wide default DataBindingComponent, which is null unless one was installed
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddByKeyidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the new root is added to parent; otherwise parent, if given, only
    // supplies layout parameters for the root.
    return ViewDataBinding.<FragmentAddByKeyidBinding>inflateInternal(inflater, R.layout.fragment_add_by_keyid, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentAddByKeyidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddByKeyidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root's layout parameters are not resolved against any container, and
    // the view is left detached.
    return ViewDataBinding.<FragmentAddByKeyidBinding>inflateInternal(inflater, R.layout.fragment_add_by_keyid, null, false, component);
  }

  public static FragmentAddByKeyidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddByKeyidBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from this layout, because the result is cast to
    // this binding type.
    return (FragmentAddByKeyidBinding)bind(component, view, R.layout.fragment_add_by_keyid);
  }
}
