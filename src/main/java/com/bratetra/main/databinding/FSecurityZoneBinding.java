/*
 * Binds the f_security_zone layout to a MainVm and a RecyclerView adapter, and exposes the
 * layout's list, seek bar and text views as fixed view references. Callers get an instance through
 * inflate or bind. Every overload ends in ViewDataBinding with the f_security_zone layout id. A
 * subclass supplies setVm and setAdapter, and the getters read back the protected fields those
 * setters fill.
 */
package com.bratetra.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.common.widget.DrawableTextView;
import com.bratetra.common.widget.FixRecyclerView;
import com.bratetra.main.R;
import com.bratetra.main.vm.MainVm;

public abstract class FSecurityZoneBinding extends ViewDataBinding {
  @NonNull
  public final FixRecyclerView recyclerView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final DrawableTextView tvDate;

  @NonNull
  public final DrawableTextView tvExport;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final DrawableTextView tvSize;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvUsed;

  /**
   * Holds the last view model passed to setVm. It is null until one is set, and getVm returns it
   * unchanged.
   */
  @Bindable
  protected MainVm mVm;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * Stores the views already located in the inflated layout. The three leading arguments go
   * straight to ViewDataBinding, and _localFieldCount tells it how many observable fields the
   * subclass tracks.
   */
  protected FSecurityZoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FixRecyclerView recyclerView, SeekBar seekBar, DrawableTextView tvDate,
      DrawableTextView tvExport, TextView tvSearch, DrawableTextView tvSize, TextView tvTotal,
      TextView tvUsed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.tvDate = tvDate;
    this.tvExport = tvExport;
    this.tvSearch = tvSearch;
    this.tvSize = tvSize;
    this.tvTotal = tvTotal;
    this.tvUsed = tvUsed;
  }

  /**
   * Declared here and implemented by a subclass, so getVm only reflects a value after this has
   * run.
   */
  public abstract void setVm(@Nullable MainVm vm);

  @Nullable
  public MainVm getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FSecurityZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FSecurityZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated, and the generic call returns it typed as this
    // binding.
    return ViewDataBinding.<FSecurityZoneBinding>inflateInternal(inflater, R.layout.f_security_zone, root, attachToRoot, component);
  }

  @NonNull
  public static FSecurityZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FSecurityZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent: root is null and attachToRoot is false, so the caller must add the
    // returned root view to a hierarchy itself.
    return ViewDataBinding.<FSecurityZoneBinding>inflateInternal(inflater, R.layout.f_security_zone, null, false, component);
  }

  @NonNull
  public static FSecurityZoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FSecurityZoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from f_security_zone. A view from any other layout
    // does not yield this binding.
    return (FSecurityZoneBinding)bind(component, view, R.layout.f_security_zone);
  }
}
