/*
 * Typed view binding for the item_personal_pic layout, exposing seven bindable values: four
 * strings (name, desc, descHint, descPic), a Boolean need, and two Integers, picWH and
 * arrowVisible. Each setter is abstract, so a subclass writes the matching protected field and
 * refreshes the views. Each getter returns that field as last stored. Static inflate and bind
 * overloads create or attach an instance for this layout's id.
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

public abstract class ItemPersonalPicBinding extends ViewDataBinding {
  @Bindable
  protected String mDesc;

  @Bindable
  protected String mName;

  /**
   * Boxed, so null is allowed, and null is its value until setPicWH runs.
   */
  @Bindable
  protected Integer mPicWH;

  @Bindable
  protected String mDescHint;

  @Bindable
  protected String mDescPic;

  /**
   * Boxed Boolean that stays null until setNeed, so a reader of getNeed sees null rather than
   * false before then.
   */
  @Bindable
  protected Boolean mNeed;

  @Bindable
  protected Integer mArrowVisible;

  protected ItemPersonalPicBinding(Object _bindingComponent, View _root, int _localFieldCount) {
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

  public abstract void setPicWH(@Nullable Integer picWH);

  @Nullable
  public Integer getPicWH() {
    return mPicWH;
  }

  public abstract void setDescHint(@Nullable String descHint);

  @Nullable
  public String getDescHint() {
    return mDescHint;
  }

  public abstract void setDescPic(@Nullable String descPic);

  @Nullable
  public String getDescPic() {
    return mDescPic;
  }

  public abstract void setNeed(@Nullable Boolean need);

  @Nullable
  public Boolean getNeed() {
    return mNeed;
  }

  public abstract void setArrowVisible(@Nullable Integer arrowVisible);

  @Nullable
  public Integer getArrowVisible() {
    return mArrowVisible;
  }

  @NonNull
  public static ItemPersonalPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Picks up the default binding component and defers to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPersonalPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPersonalPicBinding>inflateInternal(inflater, R.layout.item_personal_pic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPersonalPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller adds the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPersonalPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPersonalPicBinding>inflateInternal(inflater, R.layout.item_personal_pic, null, false, component);
  }

  @NonNull
  public static ItemPersonalPicBinding bind(@NonNull View view) {
    // For a view already inflated from item_personal_pic; the bound object is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPersonalPicBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPersonalPicBinding)bind(component, view, R.layout.item_personal_pic);
  }
}
