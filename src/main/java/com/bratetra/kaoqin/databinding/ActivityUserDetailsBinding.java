/*
 * Wraps the activity_user_details layout. It exposes six views: a name EditText, a group-selection
 * ImageView, and delete, group-name, id and update TextViews. It also holds one bindable
 * AddressBookVm. Static inflate and bind methods create it. They default the component through
 * DataBindingUtil and then hand R.layout.activity_user_details to the superclass. Because the six
 * view fields are final and assigned only in the constructor, a binding never switches to another
 * inflation's views.
 */
package com.bratetra.kaoqin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.address_book.vm.AddressBookVm;
import com.bratetra.kaoqin.R;

public abstract class ActivityUserDetailsBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivSelectGroup;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Read directly by getVm, so its value is null before the abstract setter is first called.
   */
  @Bindable
  protected AddressBookVm mVm;

  protected ActivityUserDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName, ImageView ivSelectGroup, TextView tvDelete, TextView tvGroupName,
      TextView tvId, TextView tvUpdate) {
    // The superclass is set up before the six views are stored, in the same order as the
    // constructor parameters.
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.ivSelectGroup = ivSelectGroup;
    this.tvDelete = tvDelete;
    this.tvGroupName = tvGroupName;
    this.tvId = tvId;
    this.tvUpdate = tvUpdate;
  }

  /**
   * A concrete subclass implements this; the base class only declares it.
   */
  public abstract void setVm(@Nullable AddressBookVm vm);

  @Nullable
  public AddressBookVm getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The short form adds DataBindingUtil's default component and keeps root and attachToRoot
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_user_details and returns the binding for the new tree, attaching
    // it to root only if attachToRoot is true.
    return ViewDataBinding.<ActivityUserDetailsBinding>inflateInternal(inflater, R.layout.activity_user_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the new root view starts without a parent.
    return ViewDataBinding.<ActivityUserDetailsBinding>inflateInternal(inflater, R.layout.activity_user_details, null, false, component);
  }

  public static ActivityUserDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree; it must have been inflated from activity_user_details, since
    // that id selects the binder.
    return (ActivityUserDetailsBinding)bind(component, view, R.layout.activity_user_details);
  }
}
