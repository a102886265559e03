/*
 * Abstract data-binding class for the activity_folder_details layout, with final references to
 * eight views: a bottom bar, the list, four drawable text views, a path label and a divider. Two
 * bindable variables, a RecyclerView adapter and a MainVm, are read through getters. They are
 * written only through abstract setters that the concrete subclass supplies. Every inflate and
 * bind overload ends in a ViewDataBinding call with this layout's resource id, using
 * DataBindingUtil's default component when none is given.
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

import com.bratetra.common.widget.DrawableTextView;
import com.bratetra.common.widget.FixRecyclerView;
import com.bratetra.main.R;
import com.bratetra.main.vm.MainVm;

public abstract class ActivityFolderDetailsBinding extends ViewDataBinding {
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected MainVm mVm;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final FixRecyclerView recyclerView;

  @NonNull
  public final DrawableTextView tvAll;

  @NonNull
  public final DrawableTextView tvFileDate;

  @NonNull
  public final DrawableTextView tvFileSize;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final DrawableTextView tvShare;

  @NonNull
  public final View vLine;

  /**
   * Protected so only a subclass builds it; the first three arguments go to ViewDataBinding
   * unchanged.
   */
  protected ActivityFolderDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llBottom, FixRecyclerView recyclerView,
      DrawableTextView tvAll, DrawableTextView tvFileDate, DrawableTextView tvFileSize,
      TextView tvPath, DrawableTextView tvShare, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottom = llBottom;
    this.recyclerView = recyclerView;
    this.tvAll = tvAll;
    this.tvFileDate = tvFileDate;
    this.tvFileSize = tvFileSize;
    this.tvPath = tvPath;
    this.tvShare = tvShare;
    this.vLine = vLine;
  }

  /**
   * Returns the stored field, which is null until something assigns it.
   */
  public MainVm getVm() {
    return mVm;
  }

  public abstract void setVm(@Nullable MainVm vm);

  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @NonNull
  public static ActivityFolderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form that supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFolderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep their LayoutInflater meaning: the view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityFolderDetailsBinding>inflateInternal(inflater, R.layout.activity_folder_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFolderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFolderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the XML root's layout parameters are not applied until the
    // caller adds the view.
    return ViewDataBinding.<ActivityFolderDetailsBinding>inflateInternal(inflater, R.layout.activity_folder_details, null, false, component);
  }

  public static ActivityFolderDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFolderDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view, which must be the root of activity_folder_details.
    return (ActivityFolderDetailsBinding)bind(component, view, R.layout.activity_folder_details);
  }
}
