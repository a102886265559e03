/*
 * Abstract data-binding class for the activity_main layout, holding its ViewPager2 and three
 * bindable variables: a FragmentStateAdapter, a MainVm and an AppViewModel. The getters return the
 * stored fields, which are null until assigned. The setters are abstract and left to the concrete
 * subclass. The inflate and bind overloads create or attach the layout through ViewDataBinding,
 * using DataBindingUtil's default component unless one is passed.
 */
package com.bratetra.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bratetra.appBase.base.AppViewModel;
import com.bratetra.main.R;
import com.bratetra.main.vm.MainVm;

public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * Typed as FragmentStateAdapter, so only a fragment-based adapter fits this variable, unlike the
   * RecyclerView.Adapter variables of the list layouts.
   */
  @Bindable
  protected FragmentStateAdapter mAdapter;

  @Bindable
  protected MainVm mVm;

  @Bindable
  protected AppViewModel mVmApp;

  @NonNull
  public final ViewPager2 vpView;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 vpView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpView = vpView;
  }

  public MainVm getVm() {
    return mVm;
  }

  public abstract void setVm(@Nullable MainVm vm);

  public AppViewModel getVmApp() {
    return mVmApp;
  }

  /**
   * Implemented by the concrete subclass, like setVm and setAdapter.
   */
  public abstract void setVmApp(@Nullable AppViewModel vmApp);

  public FragmentStateAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setAdapter(@Nullable FragmentStateAdapter adapter);

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_main under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller adds the returned root.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
