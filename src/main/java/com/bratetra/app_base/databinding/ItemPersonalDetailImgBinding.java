/*
 * Declares the typed handle for the item_personal_detail_img layout. It exposes the delete icon
 * and the shapeable image view as final fields and holds one bindable String, data. Callers get an
 * instance through the static inflate or bind methods, and every one of them passes the same
 * layout resource to ViewDataBinding. The concrete subclass supplies setData, and the two view
 * fields are set once in the constructor.
 */
package com.bratetra.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.bratetra.app_base.R;

public abstract class ItemPersonalDetailImgBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final ShapeableImageView ivImg;

  @Bindable
  protected String mData;

  protected ItemPersonalDetailImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivDelete, ShapeableImageView ivImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivImg = ivImg;
  }

  public abstract void setData(@Nullable String data);

  @Nullable
  public String getData() {
    return mData;
  }

  @NonNull
  public static ItemPersonalDetailImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component and leaves the actual inflation to the four-argument
    // overload with the item_personal_detail_img resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemPersonalDetailImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPersonalDetailImgBinding>inflateInternal(inflater, R.layout.item_personal_detail_img, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPersonalDetailImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemPersonalDetailImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller receives a detached root view.
    return ViewDataBinding.<ItemPersonalDetailImgBinding>inflateInternal(inflater, R.layout.item_personal_detail_img, null, false, component);
  }

  public static ItemPersonalDetailImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemPersonalDetailImgBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding returned for view, so view is expected to be the root of an
    // item_personal_detail_img layout.
    return (ItemPersonalDetailImgBinding)bind(component, view, R.layout.item_personal_detail_img);
  }
}
