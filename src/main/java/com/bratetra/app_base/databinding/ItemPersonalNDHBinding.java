/*
 * Typed view binding for the item_personal_n_d_h layout, exposing three bindable strings: a name,
 * a description and a description hint. The setters are abstract, so a concrete subclass stores
 * each value in the protected field below and schedules the views to refresh. The getters just
 * return those fields. The static inflate and bind methods create or attach an instance, and each
 * of them ends in a ViewDataBinding call with this layout's id.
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

public abstract class ItemPersonalNDHBinding extends ViewDataBinding {
  /**
   * Holds the last description given to setDesc. It is null until then and is returned unchanged
   * by getDesc.
   */
  @Bindable
  protected String mDesc;

  @Bindable
  protected String mName;

  @Bindable
  protected String mDescHint;

  /**
   * Protected, so only subclasses construct it; callers go through inflate or bind.
   */
  protected ItemPersonalNDHBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDesc(@Nullable String desc);

  @Nullable
  public String getDesc() {
    return mDesc;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setDescHint(@Nullable String descHint);

  @Nullable
  public String getDescHint() {
    return mDescHint;
  }

  @NonNull
  public static ItemPersonalNDHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, then hands the inflation to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPersonalNDHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPersonalNDHBinding>inflateInternal(inflater, R.layout.item_personal_n_d_h, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPersonalNDHBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPersonalNDHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPersonalNDHBinding>inflateInternal(inflater, R.layout.item_personal_n_d_h, null, false, component);
  }

  @NonNull
  public static ItemPersonalNDHBinding bind(@NonNull View view) {
    // For a view already inflated from item_personal_n_d_h; the bound object is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPersonalNDHBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPersonalNDHBinding)bind(component, view, R.layout.item_personal_n_d_h);
  }
}
