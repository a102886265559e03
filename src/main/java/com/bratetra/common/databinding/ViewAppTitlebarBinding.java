/*
 * Abstract base that holds the title bar's six views as final fields, which the concrete subclass
 * fills from its mapped bindings. The inflate and bind factories pass R.layout.view_app_titlebar,
 * so they can produce only this layout's binding. The overloads without a component use
 * DataBindingUtil's default component. The overloads with a component go to ViewDataBinding's
 * inflateInternal or bind.
 */
package com.bratetra.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.common.R;

/**
 * Binding for view_app_titlebar, the title bar that the main, mine and address-book tab pages
 * include; it exposes the views those pages change.
 */
public abstract class ViewAppTitlebarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView baseIvLeft;

  @NonNull
  public final ImageView baseIvRight;

  @NonNull
  public final TextView baseTvLeft;

  @NonNull
  public final TextView baseTvRight;

  @NonNull
  public final TextView baseTvTitle;

  @NonNull
  public final LinearLayout linImg;

  /**
   * Each view is assigned once here; _localFieldCount is passed straight to ViewDataBinding.
   */
  protected ViewAppTitlebarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView baseIvLeft,
      ImageView baseIvRight,
      TextView baseTvLeft,
      TextView baseTvRight,
      TextView baseTvTitle,
      LinearLayout linImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseIvLeft = baseIvLeft;
    this.baseIvRight = baseIvRight;
    this.baseTvLeft = baseTvLeft;
    this.baseTvRight = baseTvRight;
    this.baseTvTitle = baseTvTitle;
    this.linImg = linImg;
  }

  @NonNull
  public static ViewAppTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated bar to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAppTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and returns its binding, cast through the type
    // argument.
    return ViewDataBinding.<ViewAppTitlebarBinding>inflateInternal(inflater, R.layout.view_app_titlebar, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAppTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the bar is inflated detached; the caller must add the root view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAppTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the bar's root gets no layout params from a
    // parent.
    return ViewDataBinding.<ViewAppTitlebarBinding>inflateInternal(inflater, R.layout.view_app_titlebar, null, false, component);
  }

  @NonNull
  public static ViewAppTitlebarBinding bind(@NonNull View view) {
    // Builds a binding over a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAppTitlebarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from view_app_titlebar, or the cast and mapping fail.
    return (ViewAppTitlebarBinding)bind(component, view, R.layout.view_app_titlebar);
  }
}
