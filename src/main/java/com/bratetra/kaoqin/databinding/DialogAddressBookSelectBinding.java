/*
 * Binds the dialog_address_book_select layout. It exposes three LinearLayouts, two FixRecyclerView
 * lists (group and person) and four TextViews, including share cancel and share submit. There are
 * three bindable variables: an AddressBookVm and two raw RecyclerView.Adapter values. Each
 * variable has its own abstract setter and plain getter, so a caller can set the two adapters
 * independently and in any order. Entry points inflate the layout or bind an existing view of it.
 * Overloads without a component pass DataBindingUtil's default and reach the superclass with
 * R.layout.dialog_address_book_select.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.address_book.vm.AddressBookVm;
import com.bratetra.common.widget.FixRecyclerView;
import com.bratetra.kaoqin.R;

public abstract class DialogAddressBookSelectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final LinearLayout linLocalFile;

  @NonNull
  public final LinearLayout linSecurityZone;

  /**
   * This list and recyclerViewPerson are separate FixRecyclerView instances; nothing in this class
   * ties either one to a particular adapter slot.
   */
  @NonNull
  public final FixRecyclerView recyclerViewGroup;

  @NonNull
  public final FixRecyclerView recyclerViewPerson;

  @NonNull
  public final TextView tvLocalFile;

  @NonNull
  public final TextView tvSecurityZone;

  @NonNull
  public final TextView tvShareCancel;

  @NonNull
  public final TextView tvShareSubmit;

  /**
   * Null until assigned through the abstract setVm.
   */
  @Bindable
  protected AddressBookVm mVm;

  /**
   * Kept apart from mAdapter2; the two slots share the raw Adapter type, so the compiler will not
   * catch a mix-up between them.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter1;

  @Bindable
  protected RecyclerView.Adapter mAdapter2;

  protected DialogAddressBookSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout lin, LinearLayout linLocalFile,
      LinearLayout linSecurityZone, FixRecyclerView recyclerViewGroup,
      FixRecyclerView recyclerViewPerson, TextView tvLocalFile, TextView tvSecurityZone,
      TextView tvShareCancel, TextView tvShareSubmit) {
    // After the superclass is constructed, the nine view references are stored in constructor
    // order.
    super(_bindingComponent, _root, _localFieldCount);
    this.lin = lin;
    this.linLocalFile = linLocalFile;
    this.linSecurityZone = linSecurityZone;
    this.recyclerViewGroup = recyclerViewGroup;
    this.recyclerViewPerson = recyclerViewPerson;
    this.tvLocalFile = tvLocalFile;
    this.tvSecurityZone = tvSecurityZone;
    this.tvShareCancel = tvShareCancel;
    this.tvShareSubmit = tvShareSubmit;
  }

  public abstract void setVm(@Nullable AddressBookVm vm);

  @Nullable
  public AddressBookVm getVm() {
    return mVm;
  }

  /**
   * Abstract; a concrete subclass stores this adapter under the adapter1 property.
   */
  public abstract void setAdapter1(@Nullable RecyclerView.Adapter adapter1);

  @Nullable
  public RecyclerView.Adapter getAdapter1() {
    return mAdapter1;
  }

  /**
   * Works like setAdapter1 but stores the second adapter; the two do not affect each other.
   */
  public abstract void setAdapter2(@Nullable RecyclerView.Adapter adapter2);

  @Nullable
  public RecyclerView.Adapter getAdapter2() {
    return mAdapter2;
  }

  @NonNull
  public static DialogAddressBookSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddressBookSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAddressBookSelectBinding>inflateInternal(inflater, R.layout.dialog_address_book_select, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddressBookSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Chain: inflate(inflater), then inflate(inflater, defaultComponent), then
    // inflateInternal(inflater, R.layout.dialog_address_book_select, null, false,
    // defaultComponent).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddressBookSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the caller must attach the returned root view, for example as a
    // dialog's content.
    return ViewDataBinding.<DialogAddressBookSelectBinding>inflateInternal(inflater, R.layout.dialog_address_book_select, null, false, component);
  }

  public static DialogAddressBookSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddressBookSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from dialog_address_book_select, because the binder is
    // looked up by that id and then cast.
    return (DialogAddressBookSelectBinding)bind(component, view, R.layout.dialog_address_book_select);
  }
}
