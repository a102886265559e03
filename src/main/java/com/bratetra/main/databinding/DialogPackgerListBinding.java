/*
 * Binds the dialog_packger_list layout to a typed object that exposes its cancel and out text
 * views. It also holds a RecyclerView adapter and a MainVm as bindable values. Setters are
 * abstract and left to an implementation, and getters return the protected fields. The static
 * inflate and bind overloads forward to ViewDataBinding, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.bratetra.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.main.R;
import com.bratetra.main.vm.MainVm;

public abstract class DialogPackgerListBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOut;

  /**
   * Null until setAdapter runs; getAdapter returns it unchanged.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected MainVm mVm;

  /**
   * Only the two text views are kept as fields; _localFieldCount is the number of observable slots
   * the base reserves.
   */
  protected DialogPackgerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvOut = tvOut;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setVm(@Nullable MainVm vm);

  @Nullable
  public MainVm getVm() {
    return mVm;
  }

  @NonNull
  public static DialogPackgerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and the inflated view is added to it only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_packger_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogPackgerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPackgerListBinding>inflateInternal(inflater, R.layout.dialog_packger_list, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPackgerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the binding's root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_packger_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogPackgerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPackgerListBinding>inflateInternal(inflater, R.layout.dialog_packger_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_packger_list, using the default component.
   */
  public static DialogPackgerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogPackgerListBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPackgerListBinding)bind(component, view, R.layout.dialog_packger_list);
  }
}
