/*
 * Collects the views of the dialog_light layout as final fields: two LinearLayouts, one ImageView
 * and six TextViews, among them etInputFileName, which is typed as a TextView. The overloads
 * without a component use the default binding component and forward to those that take one. Those
 * pass the layout id to ViewDataBinding, which creates the concrete binding, and that binding
 * hands all nine views to the protected constructor.
 */
package com.bratetra.app_base.databinding;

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

import com.bratetra.app_base.R;

public abstract class DialogLightBinding extends ViewDataBinding {
  @NonNull
  public final TextView etInputFileName;

  @NonNull
  public final LinearLayout linLight;

  @NonNull
  public final LinearLayout linSafe;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final ImageView tvCheck1;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final TextView tvSafe;

  @NonNull
  public final TextView tvTitle;

  /**
   * Several parameters share the TextView type, so a reordered call still compiles but leaves
   * fields pointing at the wrong views; the order must match the one the subclass passes.
   */
  protected DialogLightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView etInputFileName, LinearLayout linLight, LinearLayout linSafe, TextView tvCancel,
      ImageView tvCheck1, TextView tvConfirm, TextView tvLight, TextView tvSafe, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInputFileName = etInputFileName;
    this.linLight = linLight;
    this.linSafe = linSafe;
    this.tvCancel = tvCancel;
    this.tvCheck1 = tvCheck1;
    this.tvConfirm = tvConfirm;
    this.tvLight = tvLight;
    this.tvSafe = tvSafe;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogLightBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLightBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLightBinding>inflateInternal(inflater, R.layout.dialog_light, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Used when there is no parent yet: the view is inflated detached, without layout parameters
    // from a container.
    return ViewDataBinding.<DialogLightBinding>inflateInternal(inflater, R.layout.dialog_light, null, false, component);
  }

  public static DialogLightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLightBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view already inflated from dialog_light rather than inflating it again.
    return (DialogLightBinding)bind(component, view, R.layout.dialog_light);
  }
}
