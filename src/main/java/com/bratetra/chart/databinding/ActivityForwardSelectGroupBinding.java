/*
 * Declares the single recycler view field and the two bindable variables, a RecyclerView adapter
 * and a ForwardSelectGroupVm, for the activity_forward_select_group layout. It also declares the
 * static inflate and bind entry points. Overloads without a component use DataBindingUtil's
 * default component and forward to the variant that takes one. That variant asks ViewDataBinding
 * to build the binding for this layout id. Subclasses implement the setters, while the getters
 * return the stored fields.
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
import com.bratetra.chart.vm.ForwardSelectGroupVm;

public abstract class ActivityForwardSelectGroupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the adapter from setAdapter; it is null until one is set.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * Holds the view model from setVm; it is null until one is set.
   */
  @Bindable
  protected ForwardSelectGroupVm mVm;

  /**
   * The recycler view comes already found in the inflated tree; _localFieldCount is the number of
   * observables the subclass watches.
   */
  protected ActivityForwardSelectGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setVm(@Nullable ForwardSelectGroupVm vm);

  @Nullable
  public ForwardSelectGroupVm getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityForwardSelectGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_forward_select_group, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityForwardSelectGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return ViewDataBinding.<ActivityForwardSelectGroupBinding>inflateInternal(inflater, R.layout.activity_forward_select_group, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForwardSelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_forward_select_group, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityForwardSelectGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached root view.
    return ViewDataBinding.<ActivityForwardSelectGroupBinding>inflateInternal(inflater, R.layout.activity_forward_select_group, null, false, component);
  }

  public static ActivityForwardSelectGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityForwardSelectGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_forward_select_group.
    return (ActivityForwardSelectGroupBinding)bind(component, view, R.layout.activity_forward_select_group);
  }
}
