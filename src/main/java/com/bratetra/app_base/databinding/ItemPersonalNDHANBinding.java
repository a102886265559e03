/*
 * Declares the typed handle for the item_personal_n_d_h_a_n layout with five bindable values:
 * name, need, desc, descHint and arrowVisible. It matches the input row's handle except that it
 * has no input type, and its concrete binding shows desc in a plain text view rather than an edit
 * text. The abstract setters are implemented there with one dirty bit each. The getters return the
 * stored fields, and all static factories inflate or bind the same layout resource.
 */
package com.bratetra.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.app_base.R;

public abstract class ItemPersonalNDHANBinding extends ViewDataBinding {
  @Bindable
  protected Integer mArrowVisible;

  @Bindable
  protected String mDesc;

  @Bindable
  protected String mDescHint;

  @Bindable
  protected String mName;

  @Bindable
  protected Boolean mNeed;

  protected ItemPersonalNDHANBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setArrowVisible(@Nullable Integer arrowVisible);

  @Nullable
  public Integer getArrowVisible() {
    return mArrowVisible;
  }

  public abstract void setDesc(@Nullable String desc);

  @Nullable
  public String getDesc() {
    return mDesc;
  }

  public abstract void setDescHint(@Nullable String descHint);

  @Nullable
  public String getDescHint() {
    return mDescHint;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setNeed(@Nullable Boolean need);

  @Nullable
  public Boolean getNeed() {
    return mNeed;
  }

  @NonNull
  public static ItemPersonalNDHANBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component overload; it delegates to the deprecated form that performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemPersonalNDHANBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPersonalNDHANBinding>inflateInternal(inflater, R.layout.item_personal_n_d_h_a_n, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPersonalNDHANBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemPersonalNDHANBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root view.
    return ViewDataBinding.<ItemPersonalNDHANBinding>inflateInternal(inflater, R.layout.item_personal_n_d_h_a_n, null, false, component);
  }

  public static ItemPersonalNDHANBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemPersonalNDHANBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding returned for view, so view is expected to be the root of an
    // item_personal_n_d_h_a_n layout.
    return (ItemPersonalNDHANBinding)bind(component, view, R.layout.item_personal_n_d_h_a_n);
  }
}
