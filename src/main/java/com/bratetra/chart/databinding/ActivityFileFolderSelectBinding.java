/*
 * Declares the five view fields and the adapter variable for the activity_file_folder_select
 * layout, along with the static entry points that inflate or bind it. Each overload without a
 * component fills in DataBindingUtil's default component and forwards to the overload that takes
 * one. That overload asks ViewDataBinding to build the binding for this layout id. Subclasses
 * supply setAdapter, while getAdapter returns the stored field.
 */
package com.bratetra.chart.databinding;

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

import com.bratetra.chart.R;
import com.bratetra.common.widget.DrawableTextView;

public abstract class ActivityFileFolderSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirmSend;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DrawableTextView tvFileDate;

  @NonNull
  public final DrawableTextView tvFileSize;

  @NonNull
  public final TextView tvPath;

  /**
   * Holds the adapter last passed to setAdapter; it is null until one is set.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * The views arrive already found in the inflated tree; _localFieldCount is the number of
   * observables the subclass watches.
   */
  protected ActivityFileFolderSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnConfirmSend, RecyclerView recyclerView, DrawableTextView tvFileDate, DrawableTextView tvFileSize, TextView tvPath) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirmSend = btnConfirmSend;
    this.recyclerView = recyclerView;
    this.tvFileDate = tvFileDate;
    this.tvFileSize = tvFileSize;
    this.tvPath = tvPath;
  }

  /**
   * The implementation stores the adapter, sets its dirty bit and requests a rebind.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityFileFolderSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_file_folder_select, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFileFolderSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_file_folder_select; with attachToRoot false, root only supplies layout
    // params and the new view is not added to it.
    return ViewDataBinding.<ActivityFileFolderSelectBinding>inflateInternal(inflater, R.layout.activity_file_folder_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFileFolderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_file_folder_select, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFileFolderSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned view has no parent.
    return ViewDataBinding.<ActivityFileFolderSelectBinding>inflateInternal(inflater, R.layout.activity_file_folder_select, null, false, component);
  }

  public static ActivityFileFolderSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityFileFolderSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_file_folder_select.
    return (ActivityFileFolderSelectBinding)bind(component, view, R.layout.activity_file_folder_select);
  }
}
