/*
 * Binds view_tab_with_badge to three variables: a badge count, a text string and a drawable,
 * alongside one public image view, tb1. The three setters are abstract, so a subclass decides how
 * each value reaches the views. Each getter returns the last value stored in its protected field.
 * Instances come from inflate or bind, all using the view_tab_with_badge layout id.
 */
package com.bratetra.main.databinding;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.main.R;

/**
 * Suppresses lint's restricted-API check for this class.
 */
@SuppressLint("RestrictedApi")
public abstract class ViewTabWithBadgeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView tb1;

  /**
   * Boxed Integer, so the badge count may be null as well as any int value.
   */
  @Bindable
  protected Integer mVbBadgeNum;

  @Bindable
  protected String mVbText;

  /**
   * Holds the drawable last passed to setVbDrawableTop, or null before any call.
   */
  @Bindable
  protected Drawable mVbDrawableTop;

  /**
   * tb1 is the only view passed up. It is stored once and never reassigned.
   */
  protected ViewTabWithBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView tb1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tb1 = tb1;
  }

  /**
   * Abstract, so how a null or zero count is displayed is decided by the implementation.
   */
  public abstract void setVbBadgeNum(@Nullable Integer vbBadgeNum);

  @Nullable
  public Integer getVbBadgeNum() {
    return mVbBadgeNum;
  }

  public abstract void setVbText(@Nullable String vbText);

  @Nullable
  public String getVbText() {
    return mVbText;
  }

  public abstract void setVbDrawableTop(@Nullable Drawable vbDrawableTop);

  @Nullable
  public Drawable getVbDrawableTop() {
    return mVbDrawableTop;
  }

  @NonNull
  public static ViewTabWithBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTabWithBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates view_tab_with_badge, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<ViewTabWithBadgeBinding>inflateInternal(inflater, R.layout.view_tab_with_badge, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTabWithBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTabWithBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and false, so the returned view has no parent.
    return ViewDataBinding.<ViewTabWithBadgeBinding>inflateInternal(inflater, R.layout.view_tab_with_badge, null, false, component);
  }

  @NonNull
  public static ViewTabWithBadgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTabWithBadgeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from view_tab_with_badge.
    return (ViewTabWithBadgeBinding)bind(component, view, R.layout.view_tab_with_badge);
  }
}
