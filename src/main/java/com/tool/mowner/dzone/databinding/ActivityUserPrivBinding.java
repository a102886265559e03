package com.tool.mowner.dzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tool.mowner.dzone.R;

/**
 * Binding base for activity_user_priv, exposing the heading text and the page's WebView.
 */
public abstract class ActivityUserPrivBinding extends ViewDataBinding {

  /**
   * activity_user_priv must carry tv_message111 and webview, because the Impl casts its mapped
   * slots into these non-null fields.
   */
  @NonNull
  public final TextView tvMessage111;

  @NonNull
  public final WebView webview;

  /**
   * _localFieldCount counts the observed fields. The Impl passes 0.
   */
  protected ActivityUserPrivBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMessage111, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage111 = tvMessage111;
    this.webview = webview;
  }

  @NonNull
  public static ActivityUserPrivBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBindingUtil to avoid a hard dependency on the component.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityUserPrivBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds because R.layout.activity_user_priv is bound to this base class.
    return (ActivityUserPrivBinding)inflateInternal(inflater, R.layout.activity_user_priv, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityUserPrivBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBindingUtil to avoid a hard dependency on the component.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityUserPrivBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // root is null and attachToRoot is false, so the caller attaches the returned root.
    return (ActivityUserPrivBinding)inflateInternal(inflater, R.layout.activity_user_priv, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated activity_user_priv, or the cast below fails.
   */
  public static ActivityUserPrivBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBindingUtil to avoid a hard dependency on the component.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityUserPrivBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityUserPrivBinding)bind(bindingComponent, view, R.layout.activity_user_priv);
  }
}
