/*
 * Abstract base for the login screen binding. The constructor receives six id-bearing views
 * already cast by the concrete binding and keeps them in final fields. The VMLogin and adapter
 * variables are declared here but written only through the abstract setters. Every static inflate
 * and bind overload ends in inflateInternal or the library bind with R.layout.activity_login, and
 * the shorter ones supply DataBindingUtil.getDefaultComponent().
 */
package com.bratetra.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.common.widget.FixRefreshView;
import com.bratetra.login.R;
import com.bratetra.login.vm.VMLogin;

/**
 * Binding for activity_login: the Bluetooth switch, the saved key, the scan count and the
 * refreshable list of keys found, with bindable VMLogin and adapter variables.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgSwitch;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout linLocalData;

  @NonNull
  public final TextView refreshList;

  @NonNull
  public final FixRefreshView refreshView;

  @NonNull
  public final TextView tvSaveBle;

  /**
   * Protected so the concrete setter can write it; getVm returns it as last set, and it is null by
   * default.
   */
  @Bindable
  protected VMLogin mVm;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * _localFieldCount sets how many observable slots the base allocates for field registrations.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgSwitch, ImageView ivRefresh, LinearLayout linLocalData, TextView refreshList,
      FixRefreshView refreshView, TextView tvSaveBle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSwitch = imgSwitch;
    this.ivRefresh = ivRefresh;
    this.linLocalData = linLocalData;
    this.refreshList = refreshList;
    this.refreshView = refreshView;
    this.tvSaveBle = tvSaveBle;
  }

  public abstract void setVm(@Nullable VMLogin vm);

  @Nullable
  public VMLogin getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only fills in the default component; the deprecated four-argument overload below does the
    // inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout attributes are not turned into layout
    // parameters for a container.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The library bind returns a plain ViewDataBinding, hence the cast to this layout's type.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
