/*
 * Binds the f_address_book layout. It holds three LinearLayouts, two TextViews, a ViewPager2 and a
 * nested ViewAppTitlebarBinding, plus bindable AddressBookVm and FragmentStateAdapter variables.
 * Static inflate and bind methods create the binding, filling in DataBindingUtil's default
 * component when none is passed. They then call the superclass with R.layout.f_address_book. The
 * model and the pager adapter are set through separate abstract setters, and each getter returns
 * null until its variable is assigned.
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
import com.bratetra.common.databinding.ViewAppTitlebarBinding;
import com.bratetra.kaoqin.R;

public abstract class FAddressBookBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final LinearLayout linLocalFile;

  @NonNull
  public final LinearLayout linSecurityZone;

  /**
   * Unlike the plain view fields, this is itself a binding. Its own fields reach the title bar's
   * views, and it comes from the common module's binding package.
   */
  @NonNull
  public final ViewAppTitlebarBinding titleBar;

  @NonNull
  public final TextView tvLocalFile;

  @NonNull
  public final TextView tvSecurityZone;

  @NonNull
  public final ViewPager2 vpView;

  @Bindable
  protected AddressBookVm mVm;

  /**
   * Typed as FragmentStateAdapter to match vpView, which shows fragments page by page.
   */
  @Bindable
  protected FragmentStateAdapter mAdapter;

  protected FAddressBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lin, LinearLayout linLocalFile, LinearLayout linSecurityZone,
      ViewAppTitlebarBinding titleBar, TextView tvLocalFile, TextView tvSecurityZone,
      ViewPager2 vpView) {
    // The parent constructor runs first, then the seven references, including the nested title bar
    // binding, are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.lin = lin;
    this.linLocalFile = linLocalFile;
    this.linSecurityZone = linSecurityZone;
    this.titleBar = titleBar;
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
   * Abstract; a concrete subclass records the adapter for the layout's ViewPager2.
   */
  public abstract void setAdapter(@Nullable FragmentStateAdapter adapter);

  @Nullable
  public FragmentStateAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and passes root and attachToRoot through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.f_address_book and returns its binding; with root non-null and
    // attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<FAddressBookBinding>inflateInternal(inflater, R.layout.f_address_book, root, attachToRoot, component);
  }

  @NonNull
  public static FAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Gives a tree without a parent, which the caller then attaches, for example as a fragment's
    // view.
    return ViewDataBinding.<FAddressBookBinding>inflateInternal(inflater, R.layout.f_address_book, null, false, component);
  }

  public static FAddressBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FAddressBookBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding an existing view requires that it was inflated from f_address_book, since that id
    // selects the binder.
    return (FAddressBookBinding)bind(component, view, R.layout.f_address_book);
  }
}
