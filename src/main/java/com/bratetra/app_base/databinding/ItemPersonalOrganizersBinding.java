/*
 * Typed view binding for the item_personal_organizers layout. It gives direct access to three
 * TextViews for a title, a message and a creation time, plus one bindable PersonalOrganizersBean.
 * The views arrive through the protected constructor and stay fixed for the binding's lifetime.
 * setData is abstract and left to a subclass, while getData returns whatever that subclass stored
 * in mData. The static inflate and bind overloads create or attach an instance for this layout's
 * id.
 */
package com.bratetra.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.appBase.bean.PersonalOrganizersBean;
import com.bratetra.app_base.R;

public abstract class ItemPersonalOrganizersBinding extends ViewDataBinding {
  /**
   * Final and non-null: assigned once in the constructor from the views the subclass passes in.
   */
  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setData is called; getData returns it unchanged.
   */
  @Bindable
  protected PersonalOrganizersBean mData;

  protected ItemPersonalOrganizersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCreateTime, TextView tvMessage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCreateTime = tvCreateTime;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  public abstract void setData(@Nullable PersonalOrganizersBean data);

  @Nullable
  public PersonalOrganizersBean getData() {
    return mData;
  }

  @NonNull
  public static ItemPersonalOrganizersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPersonalOrganizersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in one of the two inflateInternal calls, each with this layout's
    // resource id.
    return ViewDataBinding.<ItemPersonalOrganizersBinding>inflateInternal(inflater, R.layout.item_personal_organizers, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPersonalOrganizersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPersonalOrganizersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is created unattached.
    return ViewDataBinding.<ItemPersonalOrganizersBinding>inflateInternal(inflater, R.layout.item_personal_organizers, null, false, component);
  }

  @NonNull
  public static ItemPersonalOrganizersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPersonalOrganizersBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree inflated from item_personal_organizers and casts the result.
    return (ItemPersonalOrganizersBinding)bind(component, view, R.layout.item_personal_organizers);
  }
}
