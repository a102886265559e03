/*
 * Binds the dialog_address_book_select_home layout to a typed object. It exposes two
 * FixRecyclerView lists, the local-file and security-zone rows with their labels, and the cancel
 * and submit text views. It also holds three bindable values: two RecyclerView adapters and a
 * MainVm. Each setter is abstract, so storing the value and updating the views are left to an
 * implementation, and each getter just returns the protected field. The static inflate and bind
 * methods route to ViewDataBinding and fill in the default component when none is given.
 */
package com.bratetra.main.databinding;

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

import com.bratetra.common.widget.FixRecyclerView;
import com.bratetra.main.R;
import com.bratetra.main.vm.MainVm;

public abstract class DialogAddressBookSelectHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final LinearLayout linLocalFile;

  @NonNull
  public final LinearLayout linSecurityZone;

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

  @Bindable
  protected RecyclerView.Adapter mAdapter1;

  @Bindable
  protected RecyclerView.Adapter mAdapter2;

  @Bindable
  protected MainVm mVm;

  /**
   * Every view argument is taken from the inflated tree before construction, so the public fields
   * are non-null and fixed for the binding's life.
   */
  protected DialogAddressBookSelectHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout lin, LinearLayout linLocalFile,
      LinearLayout linSecurityZone, FixRecyclerView recyclerViewGroup,
      FixRecyclerView recyclerViewPerson, TextView tvLocalFile, TextView tvSecurityZone,
      TextView tvShareCancel, TextView tvShareSubmit) {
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

  /**
   * Abstract: recording the value into mAdapter1 and applying it to the views are left to the
   * implementation.
   */
  public abstract void setAdapter1(@Nullable RecyclerView.Adapter adapter1);

  @Nullable
  public RecyclerView.Adapter getAdapter1() {
    return mAdapter1;
  }

  public abstract void setAdapter2(@Nullable RecyclerView.Adapter adapter2);

  @Nullable
  public RecyclerView.Adapter getAdapter2() {
    return mAdapter2;
  }

  public abstract void setVm(@Nullable MainVm vm);

  @Nullable
  public MainVm getVm() {
    return mVm;
  }

  /**
   * Delegates with DataBindingUtil.getDefaultComponent(), so any app-wide default component set
   * through DataBindingUtil is used.
   */
  @NonNull
  public static DialogAddressBookSelectHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_address_book_select_home, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogAddressBookSelectHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAddressBookSelectHomeBinding>inflateInternal(inflater, R.layout.dialog_address_book_select_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static DialogAddressBookSelectHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_address_book_select_home, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogAddressBookSelectHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAddressBookSelectHomeBinding>inflateInternal(inflater, R.layout.dialog_address_book_select_home, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_address_book_select_home, using the default
   * component.
   */
  public static DialogAddressBookSelectHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogAddressBookSelectHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base result to this type; the layout id passed here is what ties the view tree to
    // this binding.
    return (DialogAddressBookSelectHomeBinding)bind(component, view, R.layout.dialog_address_book_select_home);
  }
}
