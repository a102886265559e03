/*
 * Typed view binding for the item_select_folder layout. It only hands out its folder-name TextView
 * and declares no bindable variables. A subclass passes the view into the protected constructor,
 * where it stays fixed. The static inflate and bind overloads create or attach an instance for
 * this layout's id.
 */
package com.bratetra.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.app_base.R;

public abstract class ItemSelectFolderBinding extends ViewDataBinding {
  /**
   * Non-null and assigned once. Callers set its text directly, since no variable feeds it.
   */
  @NonNull
  public final TextView tvFolderName;

  protected ItemSelectFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFolderName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFolderName = tvFolderName;
  }

  @NonNull
  public static ItemSelectFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then the deprecated overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectFolderBinding>inflateInternal(inflater, R.layout.item_select_folder, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToRoot is false, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSelectFolderBinding>inflateInternal(inflater, R.layout.item_select_folder, null, false, component);
  }

  @NonNull
  public static ItemSelectFolderBinding bind(@NonNull View view) {
    // Wraps an existing view inflated from item_select_folder and casts the result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectFolderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSelectFolderBinding)bind(component, view, R.layout.item_select_folder);
  }
}
