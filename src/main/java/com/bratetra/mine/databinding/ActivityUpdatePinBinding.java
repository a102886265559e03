/*
 * Gives typed access to the eight views of the activity_update_pin layout: three EditText fields,
 * three CheckBoxes named to match them, a save TextView and a DrawableTextView. The layout
 * declares no bindable variables, so this class has no variable setters or getters and only
 * exposes views. Instances come from the inflate overloads, which build the tree from the layout,
 * or from bind, which wraps a view already inflated from it. Overloads lacking a component forward
 * to the deprecated ones with DataBindingUtil's default component.
 */
package com.bratetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.common.widget.DrawableTextView;
import com.bratetra.mine.R;

public abstract class ActivityUpdatePinBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbPinConfirm;

  @NonNull
  public final CheckBox cbPinConfirmed;

  @NonNull
  public final CheckBox cbPinOriginally;

  @NonNull
  public final EditText etPinConfirm;

  @NonNull
  public final EditText etPinConfirmed;

  @NonNull
  public final EditText etPinOriginally;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final DrawableTextView tvSaveBle;

  /**
   * Views arrive already resolved from the subclass; the final fields keep the same instances for
   * the binding's lifetime.
   */
  protected ActivityUpdatePinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbPinConfirm, CheckBox cbPinConfirmed, CheckBox cbPinOriginally,
      EditText etPinConfirm, EditText etPinConfirmed, EditText etPinOriginally, TextView tvSave,
      DrawableTextView tvSaveBle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbPinConfirm = cbPinConfirm;
    this.cbPinConfirmed = cbPinConfirmed;
    this.cbPinOriginally = cbPinOriginally;
    this.etPinConfirm = etPinConfirm;
    this.etPinConfirmed = etPinConfirmed;
    this.etPinOriginally = etPinOriginally;
    this.tvSave = tvSave;
    this.tvSaveBle = tvSaveBle;
  }

  /**
   * Pass the intended parent so the root gets correct layout params; attachToRoot decides whether
   * it is also added there.
   */
  @NonNull
  public static ActivityUpdatePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdatePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or below with R.layout.activity_update_pin, so all of them
    // build the same tree.
    return ViewDataBinding.<ActivityUpdatePinBinding>inflateInternal(inflater, R.layout.activity_update_pin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdatePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdatePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns an unattached root view that the caller must place, for
    // example as activity content.
    return ViewDataBinding.<ActivityUpdatePinBinding>inflateInternal(inflater, R.layout.activity_update_pin, null, false, component);
  }

  public static ActivityUpdatePinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdatePinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from activity_update_pin, since bind picks the
    // binding class by that layout id.
    return (ActivityUpdatePinBinding)bind(component, view, R.layout.activity_update_pin);
  }
}
