/*
 * Abstract data-binding class for the activity_ble_information layout that holds final references
 * to its image view and five text views. The static inflate and bind methods create the binding or
 * attach it to a view. Each overload without a component argument forwards to the deprecated one,
 * passing DataBindingUtil.getDefaultComponent(), and that one calls ViewDataBinding with this
 * layout's resource id.
 */
package com.bratetra.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.main.R;

public abstract class ActivityBleInformationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Only a subclass can construct it; the three leading arguments go to ViewDataBinding unchanged
   * and the views are stored as given.
   */
  protected ActivityBleInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textView, TextView textView1, TextView textView2,
      TextView textView3, TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @NonNull
  public static ActivityBleInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBleInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<ActivityBleInformationBinding>inflateInternal(inflater, R.layout.activity_ble_information, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBleInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBleInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityBleInformationBinding>inflateInternal(inflater, R.layout.activity_ble_information, null, false, component);
  }

  public static ActivityBleInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBleInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_ble_information; the base bind result is cast to this
    // type.
    return (ActivityBleInformationBinding)bind(component, view, R.layout.activity_ble_information);
  }
}
