/*
 * Binds the activity_security_center layout, exposing one ImageView as a field and carrying a
 * MineVm for the layout's expressions. setVm is abstract for a subclass, and getVm returns the
 * stored field as it currently stands. Instances come from inflate, which creates the tree, or
 * from bind, which wraps an existing one.
 */
package com.bratetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.mine.R;
import com.bratetra.mine.vm.MineVm;

public abstract class ActivitySecurityCenterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgTraditionalChinese;

  @Bindable
  protected MineVm mVm;

  /**
   * The single view is stored after the base class has been set up with the local field count.
   */
  protected ActivitySecurityCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgTraditionalChinese) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgTraditionalChinese = imgTraditionalChinese;
  }

  public abstract void setVm(@Nullable MineVm vm);

  @Nullable
  public MineVm getVm() {
    return mVm;
  }

  @NonNull
  public static ActivitySecurityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySecurityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySecurityCenterBinding>inflateInternal(inflater, R.layout.activity_security_center, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment; the caller must add the root view to a container.
   */
  @NonNull
  public static ActivitySecurityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySecurityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySecurityCenterBinding>inflateInternal(inflater, R.layout.activity_security_center, null, false, component);
  }

  /**
   * Default-component variant for an already-inflated activity_security_center tree.
   */
  public static ActivitySecurityCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySecurityCenterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySecurityCenterBinding)bind(component, view, R.layout.activity_security_center);
  }
}
