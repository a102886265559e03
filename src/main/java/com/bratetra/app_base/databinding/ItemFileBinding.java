package com.bratetra.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.appBase.bean.FileBean;
import com.bratetra.app_base.R;

/**
 * Binding base for item_file, holding a FileBean data variable and six child views.
 */
public abstract class ItemFileBinding extends ViewDataBinding {

  // variables
  @Bindable
  protected FileBean mData;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvFlePath;

  @NonNull
  public final TextView tvMessage;

  protected ItemFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fileSize, ImageView ivCheck, ImageView ivFile, TextView textView, TextView tvFlePath,
      TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileSize = fileSize;
    this.ivCheck = ivCheck;
    this.ivFile = ivFile;
    this.textView = textView;
    this.tvFlePath = tvFlePath;
    this.tvMessage = tvMessage;
  }

  /**
   * Implemented by the generated subclass, which stores the value in mData.
   */
  public abstract void setData(@Nullable FileBean data);

  /**
   * Returns null when no data has been set.
   */
  @Nullable
  public FileBean getData() {
    return mData;
  }

  /**
   * Inflates with the default binding component; a null root with attachToRoot false returns an
   * unattached view tree.
   */
  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBindingUtil to avoid a hard dependency on the component.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemFileBinding)inflateInternal(inflater, R.layout.item_file, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBindingUtil to avoid a hard dependency on the component.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemFileBinding)inflateInternal(inflater, R.layout.item_file, null, false, bindingComponent);
  }

  /**
   * Binds an already inflated view; the view must come from item_file or the cast fails.
   */
  public static ItemFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBindingUtil to avoid a hard dependency on the component.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ItemFileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemFileBinding)bind(bindingComponent, view, R.layout.item_file);
  }
}
