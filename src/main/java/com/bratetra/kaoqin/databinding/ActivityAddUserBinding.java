/*
 * Exposes the id EditText, group TextView and save TextView of activity_add_user, plus a bindable
 * AddressBookVm. A caller creates it in one of two ways: by inflating that layout, or by binding
 * to a view already inflated from it. The short overloads pass DataBindingUtil's default component
 * to the deprecated ones. Those then call ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_add_user. The view fields are final and set once in the constructor, so they
 * always point at the views of one inflation.
 */
package com.bratetra.kaoqin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.address_book.vm.AddressBookVm;
import com.bratetra.kaoqin.R;

public abstract class ActivityAddUserBinding extends ViewDataBinding {
  @NonNull
  public final EditText etId;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvSave;

  /**
   * Stays null until assigned; getVm returns it as is without any lookup.
   */
  @Bindable
  protected AddressBookVm mVm;

  protected ActivityAddUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etId, TextView tvGroup, TextView tvSave) {
    // The parent constructor must run first; the three views are stored only after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.etId = etId;
    this.tvGroup = tvGroup;
    this.tvSave = tvSave;
  }

  /**
   * Left abstract so a concrete subclass decides how storing the model updates the views.
   */
  public abstract void setVm(@Nullable AddressBookVm vm);

  @Nullable
  public AddressBookVm getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Trace: inflate(inflater, parent, false) becomes inflate(inflater, parent, false,
    // defaultComponent). That in turn becomes inflateInternal(inflater,
    // R.layout.activity_add_user, parent, false, defaultComponent).
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddUserBinding>inflateInternal(inflater, R.layout.activity_add_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddUserBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component may be null, and the deprecated overload accepts a null component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddUserBinding>inflateInternal(inflater, R.layout.activity_add_user, null, false, component);
  }

  public static ActivityAddUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view whose layout matches activity_add_user, since the binder is chosen
    // by that layout id and then cast.
    return (ActivityAddUserBinding)bind(component, view, R.layout.activity_add_user);
  }
}
