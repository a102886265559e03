/*
 * Declares the binding type for the f_shared_files layout. It keeps references to the list view
 * and the file date and size text views, plus an adapter and a MineVm as bindable variables. The
 * subclass implements the setters that push those variables into rvFiles. The inflate and bind
 * factories either inflate the layout or wrap an existing root; each short form fills in
 * DataBindingUtil's default component and calls its long form.
 */
package com.bratetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.common.widget.DrawableTextView;
import com.bratetra.common.widget.FixRecyclerView;
import com.bratetra.mine.R;
import com.bratetra.mine.vm.MineVm;

public abstract class FSharedFilesBinding extends ViewDataBinding {
  @NonNull
  public final FixRecyclerView rvFiles;

  @NonNull
  public final DrawableTextView tvFileDate;

  @NonNull
  public final DrawableTextView tvFileSize;

  /**
   * Changed only through the subclass's setAdapter, which marks it dirty; null until that first
   * call.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected MineVm mVm;

  /**
   * The subclass passes 1 as _localFieldCount: the one observed field, vm.fileBeanList.
   */
  protected FSharedFilesBinding(Object _bindingComponent, View _root, int _localFieldCount, FixRecyclerView rvFiles, DrawableTextView tvFileDate, DrawableTextView tvFileSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFiles = rvFiles;
    this.tvFileDate = tvFileDate;
    this.tvFileSize = tvFileSize;
  }

  /**
   * Implementations record the adapter and request a rebind; rvFiles changes only when bindings
   * execute.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setVm(@Nullable MineVm vm);

  @Nullable
  public MineVm getVm() {
    return mVm;
  }

  @NonNull
  public static FSharedFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default component filled in, so this and the four-argument form share one inflateInternal
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.f_shared_files, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FSharedFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FSharedFilesBinding>inflateInternal(inflater, R.layout.f_shared_files, root, attachToRoot, component);
  }

  @NonNull
  public static FSharedFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.f_shared_files, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FSharedFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent with attachToRoot false: the root stands alone, with no layout params from a
    // parent.
    return ViewDataBinding.<FSharedFilesBinding>inflateInternal(inflater, R.layout.f_shared_files, null, false, component);
  }

  public static FSharedFilesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FSharedFilesBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated f_shared_files layout.
    return (FSharedFilesBinding)bind(component, view, R.layout.f_shared_files);
  }
}
