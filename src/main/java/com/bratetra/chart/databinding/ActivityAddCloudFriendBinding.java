/*
 * Holds typed references to the add-cloud-friend screen's views, from the back icon to the tabs
 * and pager, plus one bindable AddCloudFriendVm. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_add_cloud_friend. When no
 * component is given, the factories use DataBindingUtil's default component. A subclass must
 * supply setVm.
 */
package com.bratetra.chart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bratetra.chart.R;
import com.bratetra.chart.vm.AddCloudFriendVm;

public abstract class ActivityAddCloudFriendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Written only through the abstract setVm and read by getVm; it may be null until a view model
   * is set.
   */
  @Bindable
  protected AddCloudFriendVm mVm;

  /**
   * Receives the view references already resolved by the subclass; _localFieldCount tells
   * ViewDataBinding how many observable fields it will watch.
   */
  protected ActivityAddCloudFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TabLayout tabLayout, ConstraintLayout topBar, TextView tvTitle,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  public abstract void setVm(@Nullable AddCloudFriendVm vm);

  @Nullable
  public AddCloudFriendVm getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityAddCloudFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, the new view is only sized for
    // root and is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddCloudFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddCloudFriendBinding>inflateInternal(inflater, R.layout.activity_add_cloud_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddCloudFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddCloudFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view is always detached and has no parent
    // layout params.
    return ViewDataBinding.<ActivityAddCloudFriendBinding>inflateInternal(inflater, R.layout.activity_add_cloud_friend, null, false, component);
  }

  public static ActivityAddCloudFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddCloudFriendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from activity_add_cloud_friend and casts the result to this
    // type.
    return (ActivityAddCloudFriendBinding)bind(component, view, R.layout.activity_add_cloud_friend);
  }
}
