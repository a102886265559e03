/*
 * Declares the two view fields of the activity_file_select_send layout, a tab layout and a view
 * pager, along with the static inflate and bind entry points. Calls without a component use
 * DataBindingUtil's default one and forward to the variant that takes it. That variant asks
 * ViewDataBinding to build the binding for this layout id. The layout declares no variables, so
 * there are no setters or getters.
 */
package com.bratetra.chart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bratetra.chart.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityFileSelectSendBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores views already found in the inflated tree; the parent receives the count of observed
   * fields.
   */
  protected ActivityFileSelectSendBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityFileSelectSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_file_select_send, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFileSelectSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or root only supplies layout
    // params.
    return ViewDataBinding.<ActivityFileSelectSendBinding>inflateInternal(inflater, R.layout.activity_file_select_send, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFileSelectSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_file_select_send, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFileSelectSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root view is detached.
    return ViewDataBinding.<ActivityFileSelectSendBinding>inflateInternal(inflater, R.layout.activity_file_select_send, null, false, component);
  }

  public static ActivityFileSelectSendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityFileSelectSendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_file_select_send.
    return (ActivityFileSelectSendBinding)bind(component, view, R.layout.activity_file_select_send);
  }
}
