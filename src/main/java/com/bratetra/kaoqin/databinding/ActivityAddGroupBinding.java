/*
 * Gives typed access to the save TextView in the activity_add_group layout and holds a bindable
 * AddressBookVm slot. Static factories either inflate that layout or attach to a view already
 * built from it. Each overload that takes no component fills in DataBindingUtil's default
 * component. From there, inflating ends in ViewDataBinding.inflateInternal and binding ends in the
 * superclass bind, both keyed by R.layout.activity_add_group. Callers assign the view model after
 * creating the binding.
 */
package com.bratetra.kaoqin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.address_book.vm.AddressBookVm;
import com.bratetra.kaoqin.R;

public abstract class ActivityAddGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSave;

  @Bindable
  protected AddressBookVm mVm;

  protected ActivityAddGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSave) {
    // The superclass keeps the component and root view; _localFieldCount tells it how many
    // observable fields it may have to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSave = tvSave;
  }

  /**
   * Abstract here, so a concrete subclass supplies the body that stores the model.
   */
  public abstract void setVm(@Nullable AddressBookVm vm);

  @Nullable
  public AddressBookVm getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The superclass inflates R.layout.activity_add_group under root and returns the binding
    // attached to the new views.
    return ViewDataBinding.<ActivityAddGroupBinding>inflateInternal(inflater, R.layout.activity_add_group, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Acts like the four-argument form with root null and attachToRoot false. The returned root
    // view therefore has no parent and no parent layout params.
    return ViewDataBinding.<ActivityAddGroupBinding>inflateInternal(inflater, R.layout.activity_add_group, null, false, component);
  }

  public static ActivityAddGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_add_group, because the superclass looks up the binder by
    // that layout id before the cast.
    return (ActivityAddGroupBinding)bind(component, view, R.layout.activity_add_group);
  }
}
