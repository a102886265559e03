/*
 * Inflates or attaches the item_message_voice_left layout through data binding, and exposes no
 * view fields or variables. Each inflate overload ends in inflateInternal with this layout id, and
 * each bind overload ends in the base bind with the same id. Where the caller gives no component,
 * DataBindingUtil's default component is filled in.
 */
package com.bratetra.chart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.chart.R;

public abstract class ItemMessageVoiceLeftBinding extends ViewDataBinding {
  /**
   * Passes the local field count through to ViewDataBinding unchanged.
   */
  protected ItemMessageVoiceLeftBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemMessageVoiceLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component, which may be null if none was set in DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_message_voice_left, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemMessageVoiceLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters to the new views, which are
    // not added to it.
    return ViewDataBinding.<ItemMessageVoiceLeftBinding>inflateInternal(inflater, R.layout.item_message_voice_left, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageVoiceLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload with a parent, but with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_message_voice_left, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemMessageVoiceLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the root has no parent layout parameters
    // yet.
    return ViewDataBinding.<ItemMessageVoiceLeftBinding>inflateInternal(inflater, R.layout.item_message_voice_left, null, false, component);
  }

  public static ItemMessageVoiceLeftBinding bind(@NonNull View view) {
    // Uses the default component, then casts the result to this layout's binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemMessageVoiceLeftBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to create for the view, and the result is
    // cast to this type.
    return (ItemMessageVoiceLeftBinding)bind(component, view, R.layout.item_message_voice_left);
  }
}
