/*
 * Wraps the activity_address_book layout. It gives typed references to three LinearLayouts, two
 * TextViews and a ViewPager2. It also holds two bindable variables: an AddressBookVm and a
 * FragmentStateAdapter. A binding comes from inflating the layout or from binding an existing view
 * of it. Every path resolves a component, taking DataBindingUtil's default when none is given, and
 * reaches the superclass with R.layout.activity_address_book. Callers set the model and the
 * adapter separately after creation, and each getter returns null until its variable has been
 * assigned.
 */
package com.bratetra.kaoqin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bratetra.address_book.vm.AddressBookVm;
import com.bratetra.kaoqin.R;

public abstract class ActivityAddressBookBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final LinearLayout linLocalFile;

  @NonNull
  public final LinearLayout linSecurityZone;

  @NonNull
  public final TextView tvLocalFile;

  @NonNull
  public final TextView tvSecurityZone;

  /**
   * ViewPager2 pages through fragments, which is why the adapter slot below is typed as
   * FragmentStateAdapter rather than a plain RecyclerView adapter.
   */
  @NonNull
  public final ViewPager2 vpView;

  @Bindable
  protected AddressBookVm mVm;

  @Bindable
  protected FragmentStateAdapter mAdapter;

  protected ActivityAddressBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lin, LinearLayout linLocalFile, LinearLayout linSecurityZone,
      TextView tvLocalFile, TextView tvSecurityZone, ViewPager2 vpView) {
    // The superclass call must come first, and only then are the six view references copied into
    // their final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.lin = lin;
    this.linLocalFile = linLocalFile;
    this.linSecurityZone = linSecurityZone;
    this.tvLocalFile = tvLocalFile;
    this.tvSecurityZone = tvSecurityZone;
    this.vpView = vpView;
  }

  public abstract void setVm(@Nullable AddressBookVm vm);

  @Nullable
  public AddressBookVm getVm() {
    return mVm;
  }

  /**
   * Abstract; a concrete subclass stores the adapter so the layout can hand it to vpView.
   */
  public abstract void setAdapter(@Nullable FragmentStateAdapter adapter);

  @Nullable
  public FragmentStateAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component; the layout id is chosen in the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the newly inflated tree. When attachToRoot is true and root is
    // non-null, that tree is also added to root.
    return ViewDataBinding.<ActivityAddressBookBinding>inflateInternal(inflater, R.layout.activity_address_book, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attachToRoot give a detached view tree that the caller can place
    // anywhere.
    return ViewDataBinding.<ActivityAddressBookBinding>inflateInternal(inflater, R.layout.activity_address_book, null, false, component);
  }

  public static ActivityAddressBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddressBookBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_address_book, the layout id
    // passed for the binder lookup.
    return (ActivityAddressBookBinding)bind(component, view, R.layout.activity_address_book);
  }
}
