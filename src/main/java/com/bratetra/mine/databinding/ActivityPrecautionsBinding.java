/*
 * Binds the activity_precautions layout, which exposes no views as fields and declares no
 * variables. The binding offers only the root view and the standard inflate and bind entry points.
 * Each overload funnels into inflateInternal or the base bind with the activity_precautions layout
 * id.
 */
package com.bratetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.mine.R;

public abstract class ActivityPrecautionsBinding extends ViewDataBinding {
  /**
   * Nothing of its own to store, so all arguments go straight to the base class.
   */
  protected ActivityPrecautionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * root supplies layout params, and attachToRoot true also adds the tree to it; the default
   * binding component is used.
   */
  @NonNull
  public static ActivityPrecautionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrecautionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrecautionsBinding>inflateInternal(inflater, R.layout.activity_precautions, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrecautionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrecautionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrecautionsBinding>inflateInternal(inflater, R.layout.activity_precautions, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_precautions.
   */
  public static ActivityPrecautionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrecautionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPrecautionsBinding)bind(component, view, R.layout.activity_precautions);
  }
}
