package com.bratetra.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.common.R;

/**
 * Binding for activity_base_app, the frame of every BaseActivity page: background, status-bar
 * placeholder, title space and the content container that the page's own layout is added to.
 */
public abstract class ActivityBaseAppBinding extends ViewDataBinding {
  /**
   * The page's view model, set by DataBindingActivity under BR.vm; no view of the frame reads it.
   */
  @Bindable
  protected ViewModel mVm;

  /**
   * The Impl passes 0 for _localFieldCount because the frame observes no fields.
   */
  protected ActivityBaseAppBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable ViewModel vm);

  @Nullable
  public ViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityBaseAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaseAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated frame is added to root. The returned binding is
    // still the frame's own.
    return ViewDataBinding.<ActivityBaseAppBinding>inflateInternal(inflater, R.layout.activity_base_app, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaseAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes become LayoutParams only once the view is
    // added somewhere.
    return ViewDataBinding.<ActivityBaseAppBinding>inflateInternal(inflater, R.layout.activity_base_app, null, false, component);
  }

  @NonNull
  public static ActivityBaseAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaseAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_base_app, or the cast and mapping fail.
    return (ActivityBaseAppBinding)bind(component, view, R.layout.activity_base_app);
  }
}
