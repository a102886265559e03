/*
 * Exposes the views of the f_mine layout, including a nested binding for the title bar, and a
 * bindable MineVm variable. Callers obtain it through inflate, which builds the tree from
 * R.layout.f_mine, or bind, which wraps an inflated view. setVm is abstract, so the subclass
 * decides how a new view model reaches the views, while getVm returns the stored field. Overloads
 * without a component forward with DataBindingUtil's default component.
 */
package com.bratetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.common.databinding.ViewAppTitlebarBinding;
import com.bratetra.mine.R;
import com.bratetra.mine.vm.MineVm;

public abstract class FMineBinding extends ViewDataBinding {
  /**
   * A binding of its own rather than a View, so the title bar's children are reached through
   * titleBar instead of directly.
   */
  @NonNull
  public final ViewAppTitlebarBinding titleBar;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvSb;

  /**
   * Holds the last value passed to setVm and stays null until one is set.
   */
  @Bindable
  protected MineVm mVm;

  /**
   * The nested title bar binding and both TextViews come in already resolved and stay fixed
   * afterward.
   */
  protected FMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewAppTitlebarBinding titleBar, TextView tvId, TextView tvSb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvId = tvId;
    this.tvSb = tvSb;
  }

  public abstract void setVm(@Nullable MineVm vm);

  @Nullable
  public MineVm getVm() {
    return mVm;
  }

  @NonNull
  public static FMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends with R.layout.f_mine, so a fragment gets the same tree whichever
    // overload it calls.
    return ViewDataBinding.<FMineBinding>inflateInternal(inflater, R.layout.f_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FMineBinding>inflateInternal(inflater, R.layout.f_mine, null, false, component);
  }

  public static FMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from f_mine, since bind chooses the binding class by
    // layout id.
    return (FMineBinding)bind(component, view, R.layout.f_mine);
  }
}
