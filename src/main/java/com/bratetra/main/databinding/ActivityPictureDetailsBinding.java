/*
 * Declares the binding type for activity_picture_details. It holds an ImageView iv, a JzvdStd view
 * jzvdStd and a TextView tv, plus a bindable vm whose setter a subclass supplies. The inflate and
 * bind overloads take the component from DataBindingUtil when none is given and defer to
 * ViewDataBinding to build the binding for this layout.
 */
package com.bratetra.main.databinding;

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

import cn.jzvd.JzvdStd;
import com.bratetra.main.R;
import com.bratetra.main.vm.MainVm;

public abstract class ActivityPictureDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final JzvdStd jzvdStd;

  @NonNull
  public final TextView tv;

  /**
   * Null until setVm runs; the subclass click handler reads it at the moment of each tap.
   */
  @Bindable
  protected MainVm mVm;

  /**
   * The three views come from the subclass's bindings array, slots 1 to 3.
   */
  protected ActivityPictureDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iv, JzvdStd jzvdStd, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.jzvdStd = jzvdStd;
    this.tv = tv;
  }

  public abstract void setVm(@Nullable MainVm vm);

  @Nullable
  public MainVm getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityPictureDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the app-wide default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_picture_details, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPictureDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPictureDetailsBinding>inflateInternal(inflater, R.layout.activity_picture_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPictureDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_picture_details, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPictureDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityPictureDetailsBinding>inflateInternal(inflater, R.layout.activity_picture_details, null, false, component);
  }

  public static ActivityPictureDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityPictureDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout rather than inflating one.
    return (ActivityPictureDetailsBinding)bind(component, view, R.layout.activity_picture_details);
  }
}
