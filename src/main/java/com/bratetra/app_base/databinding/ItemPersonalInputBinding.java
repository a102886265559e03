/*
 * Declares the typed handle for the item_personal_input layout with six bindable values: a label
 * name, a required flag need, the text desc and its hint descHint, an inputType code and an
 * arrowVisible code. The concrete binding implements the abstract setters: it marks one dirty bit
 * per value and rewrites the matching views on the next rebind. The getters here return the stored
 * fields directly. Instances come from the static inflate and bind methods, all of which use the
 * item_personal_input resource.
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

public abstract class ItemPersonalInputBinding extends ViewDataBinding {
  @Bindable
  protected Integer mArrowVisible;

  @Bindable
  protected String mDesc;

  @Bindable
  protected String mDescHint;

  @Bindable
  protected Integer mInputType;

  @Bindable
  protected String mName;

  @Bindable
  protected Boolean mNeed;

  protected ItemPersonalInputBinding(Object _bindingComponent, View _root, int _localFieldCount) {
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

  public abstract void setInputType(@Nullable Integer inputType);

  @Nullable
  public Integer getInputType() {
    return mInputType;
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
  public static ItemPersonalInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component overload; it delegates to the deprecated form that performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemPersonalInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPersonalInputBinding>inflateInternal(inflater, R.layout.item_personal_input, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPersonalInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemPersonalInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPersonalInputBinding>inflateInternal(inflater, R.layout.item_personal_input, null, false, component);
  }

  public static ItemPersonalInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemPersonalInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding returned for view, so view is expected to be the root of an
    // item_personal_input layout.
    return (ItemPersonalInputBinding)bind(component, view, R.layout.item_personal_input);
  }
}
