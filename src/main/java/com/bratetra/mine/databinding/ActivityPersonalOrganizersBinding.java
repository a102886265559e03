/*
 * Binds the activity_personal_organizers layout: a FixRecyclerView and a FixRefreshView, plus a
 * MineVm and a RecyclerView.Adapter variable. ActivityPersonalOrganizersBindingImpl implements
 * both setters. It pushes the adapter and the vm's list into the recycler view and the vm's
 * refresh flag into the refresh view. The getters only return the stored fields, which may lag
 * until the pending bindings run.
 */
package com.bratetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.common.widget.FixRecyclerView;
import com.bratetra.common.widget.FixRefreshView;
import com.bratetra.mine.R;
import com.bratetra.mine.vm.MineVm;

public abstract class ActivityPersonalOrganizersBinding extends ViewDataBinding {
  /**
   * Receives the adapter variable and the vm's personalOrganizersList through the implementation's
   * binding pass.
   */
  @NonNull
  public final FixRecyclerView recyclerView;

  /**
   * Receives the vm's mRefreshViewDefault value through CommonBindingAdapter.setRefreshDefault.
   */
  @NonNull
  public final FixRefreshView refreshView;

  @Bindable
  protected MineVm mVm;

  /**
   * Applied to recyclerView directly when set; it is not read from the vm.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * The implementation passes 2 for _localFieldCount, one slot for each State field it observes on
   * the vm.
   */
  protected ActivityPersonalOrganizersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FixRecyclerView recyclerView, FixRefreshView refreshView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
  }

  public abstract void setVm(@Nullable MineVm vm);

  @Nullable
  public MineVm getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityPersonalOrganizersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalOrganizersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPersonalOrganizersBinding>inflateInternal(inflater, R.layout.activity_personal_organizers, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; the caller attaches the root view itself.
   */
  @NonNull
  public static ActivityPersonalOrganizersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalOrganizersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPersonalOrganizersBinding>inflateInternal(inflater, R.layout.activity_personal_organizers, null, false, component);
  }

  public static ActivityPersonalOrganizersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalOrganizersBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPersonalOrganizersBinding)bind(component, view, R.layout.activity_personal_organizers);
  }
}
