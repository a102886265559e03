package com.bratetra.app_base.databinding;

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

import com.bratetra.appBase.bean.PersonBean;
import com.bratetra.app_base.R;

/**
 * Binding base for item_person, holding a PersonBean msg variable, a check image and two text
 * views.
 */
public abstract class ItemPersonBinding extends ViewDataBinding {

  // variables
  @Bindable
  protected PersonBean mMsg;

  @NonNull
  public final ImageView tvCheck;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  protected ItemPersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView tvCheck, TextView tvMessage, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCheck = tvCheck;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
  }

  /**
   * Implemented by the generated subclass for this layout.
   */
  public abstract void setMsg(@Nullable PersonBean Msg);

  /**
   * Returns null when no msg has been set.
   */
  @Nullable
  public PersonBean getMsg() {
    return mMsg;
  }

  /**
   * Inflates with the default binding component; a null root with attachToRoot false returns an
   * unattached view tree.
   */
  @NonNull
  public static ItemPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBindingUtil to avoid a hard dependency on the component.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemPersonBinding)inflateInternal(inflater, R.layout.item_person, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static ItemPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBindingUtil to avoid a hard dependency on the component.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemPersonBinding)inflateInternal(inflater, R.layout.item_person, null, false, bindingComponent);
  }

  /**
   * Binds an already inflated view; the view must come from item_person or the cast fails.
   */
  public static ItemPersonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBindingUtil to avoid a hard dependency on the component.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ItemPersonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemPersonBinding)bind(bindingComponent, view, R.layout.item_person);
  }
}
