/*
 * Binds the f_home layout to a typed object. It exposes the title bar's own nested binding, three
 * option rows with their labels, the create and share DrawableTextViews and a ViewPager2. It also
 * holds a FragmentStateAdapter and a MainVm as bindable values. Setters are abstract and left to
 * an implementation, and getters return the protected fields. The static inflate and bind
 * overloads forward to ViewDataBinding, filling in DataBindingUtil.getDefaultComponent() when no
 * component is passed.
 */
package com.bratetra.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bratetra.common.databinding.ViewAppTitlebarBinding;
import com.bratetra.common.widget.DrawableTextView;
import com.bratetra.main.R;
import com.bratetra.main.vm.MainVm;

public abstract class FHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final LinearLayout linCloudFile;

  @NonNull
  public final LinearLayout linLocalFile;

  @NonNull
  public final LinearLayout linSecurityZone;

  /**
   * titleBar is a binding object, not a View, so its views are reached through its own fields or
   * getRoot().
   */
  @NonNull
  public final ViewAppTitlebarBinding titleBar;

  @NonNull
  public final TextView tvCloudFile;

  @NonNull
  public final DrawableTextView tvCreate;

  @NonNull
  public final TextView tvLocalFile;

  @NonNull
  public final TextView tvSecurityZone;

  @NonNull
  public final DrawableTextView tvShareBtn;

  /**
   * Because this is a ViewPager2, its adapter is typed as a FragmentStateAdapter rather than a
   * RecyclerView adapter.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected FragmentStateAdapter mAdapter;

  @Bindable
  protected MainVm mVm;

  /**
   * All views arrive already found in the inflated tree, and nothing reads them here, so the order
   * of the assignments does not matter.
   */
  protected FHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lin, LinearLayout linCloudFile, LinearLayout linLocalFile,
      LinearLayout linSecurityZone, ViewAppTitlebarBinding titleBar, TextView tvCloudFile,
      DrawableTextView tvCreate, TextView tvLocalFile, TextView tvSecurityZone,
      DrawableTextView tvShareBtn, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lin = lin;
    this.linCloudFile = linCloudFile;
    this.linLocalFile = linLocalFile;
    this.linSecurityZone = linSecurityZone;
    this.titleBar = titleBar;
    this.tvCloudFile = tvCloudFile;
    this.tvCreate = tvCreate;
    this.tvLocalFile = tvLocalFile;
    this.tvSecurityZone = tvSecurityZone;
    this.tvShareBtn = tvShareBtn;
    this.viewPager = viewPager;
  }

  /**
   * Abstract: storing mAdapter and updating the pager are left to the implementation.
   */
  public abstract void setAdapter(@Nullable FragmentStateAdapter adapter);

  @Nullable
  public FragmentStateAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setVm(@Nullable MainVm vm);

  /**
   * Returns the MainVm last stored, or null if none was set.
   */
  @Nullable
  public MainVm getVm() {
    return mVm;
  }

  @NonNull
  public static FHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.f_home, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FHomeBinding>inflateInternal(inflater, R.layout.f_home, root, attachToRoot, component);
  }

  @NonNull
  public static FHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.f_home, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FHomeBinding>inflateInternal(inflater, R.layout.f_home, null, false, component);
  }

  /**
   * Wraps a view already inflated from f_home, using the default component.
   */
  public static FHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FHomeBinding)bind(component, view, R.layout.f_home);
  }
}
