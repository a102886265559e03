/*
 * Gives typed access to three views of the layout dialog_create_folder_bottom: the ImageView
 * imageClose and the TextViews textView2 and tvCreate. Each is held in a final field assigned once
 * in the constructor. Instances are created through the static inflate overloads, which build a
 * new tree from the layout. They can also be created through the bind overloads, which wrap a tree
 * already inflated. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. Those alone call
 * ViewDataBinding with R.layout.dialog_create_folder_bottom.
 */
package com.bratetra.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.app_base.R;

public abstract class DialogCreateFolderBottomBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvCreate;

  /**
   * The superclass receives the component, root and local field count first. The ImageView and the
   * two TextViews are then stored in that order.
   */
  protected DialogCreateFolderBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageClose, TextView textView2, TextView tvCreate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageClose = imageClose;
    this.textView2 = textView2;
    this.tvCreate = tvCreate;
  }

  @NonNull
  public static DialogCreateFolderBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateFolderBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the tree without adding it to any view group.
    return ViewDataBinding.<DialogCreateFolderBottomBinding>inflateInternal(inflater, R.layout.dialog_create_folder_bottom, null, false, component);
  }

  @NonNull
  public static DialogCreateFolderBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateFolderBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCreateFolderBottomBinding>inflateInternal(inflater, R.layout.dialog_create_folder_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCreateFolderBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateFolderBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that the framework produces for this view and layout id to this class.
    return (DialogCreateFolderBottomBinding)bind(component, view, R.layout.dialog_create_folder_bottom);
  }
}
