/*
 * Exposes nine identified views of the fragment_chart_list layout as final fields: two image
 * views, two ConstraintLayouts, a LinearLayout, a FixRecyclerView and three text views. It also
 * holds a bindable RecyclerView.Adapter and ChartVm. Instances are built only through the static
 * inflate and bind overloads, which hand this layout id to ViewDataBinding. The setters are
 * abstract, and the getters return the protected fields as they stand, null until assigned.
 */
package com.bratetra.chart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.chart.R;
import com.bratetra.chart.vm.ChartVm;
import com.bratetra.common.widget.FixRecyclerView;
import com.bratetra.common.widget.FixTextView;

public abstract class FragmentChartListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivFriends;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final FixRecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final FixTextView tvLogin;

  @NonNull
  public final TextView tvMessageTab;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected ChartVm mVm;

  protected FragmentChartListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAdd, ImageView ivFriends, ConstraintLayout llContent, LinearLayout llLogin,
      FixRecyclerView recyclerView, ConstraintLayout topBar, FixTextView tvLogin,
      TextView tvMessageTab, TextView tvTitle) {
    // The local field count tells the base class how many observable values to track. The view
    // references are fixed in final fields for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.ivFriends = ivFriends;
    this.llContent = llContent;
    this.llLogin = llLogin;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.tvLogin = tvLogin;
    this.tvMessageTab = tvMessageTab;
    this.tvTitle = tvTitle;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setVm(@Nullable ChartVm vm);

  @Nullable
  public ChartVm getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentChartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component, which is null unless
    // DataBindingUtil.setDefaultComponent installed one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // If attachToParent is true the inflated root becomes a child of parent; otherwise parent,
    // when non-null, only provides layout parameters.
    return ViewDataBinding.<FragmentChartListBinding>inflateInternal(inflater, R.layout.fragment_chart_list, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentChartListBinding inflate(@NonNull LayoutInflater inflater) {
    // Suited to cases where the caller attaches the root itself, since no parent is involved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the root's layout parameters are not resolved against
    // a container.
    return ViewDataBinding.<FragmentChartListBinding>inflateInternal(inflater, R.layout.fragment_chart_list, null, false, component);
  }

  public static FragmentChartListBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, such as a fragment's root, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChartListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's tree came from fragment_chart_list.
    return (FragmentChartListBinding)bind(component, view, R.layout.fragment_chart_list);
  }
}
