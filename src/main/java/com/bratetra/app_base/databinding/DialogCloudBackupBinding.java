/*
 * Wraps the view tree of the layout dialog_cloud_backup and holds its tvCancel and tvConfirm
 * TextViews in final fields. A binding comes from inflate, which creates a fresh tree from the
 * layout, or from bind, which attaches to a tree the caller already has. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * versions. The deprecated versions alone reach ViewDataBinding, always with
 * R.layout.dialog_cloud_backup.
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

public abstract class DialogCloudBackupBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Protected, so outside code cannot call it directly. The component, root and local field count
   * go to the superclass before the two TextView references are stored.
   */
  protected DialogCloudBackupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogCloudBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCloudBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCloudBackupBinding>inflateInternal(inflater, R.layout.dialog_cloud_backup, null, false, component);
  }

  @NonNull
  public static DialogCloudBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCloudBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCloudBackupBinding>inflateInternal(inflater, R.layout.dialog_cloud_backup, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCloudBackupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCloudBackupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_cloud_backup, because that layout id is what the framework
    // call receives. The result is cast to this class.
    return (DialogCloudBackupBinding)bind(component, view, R.layout.dialog_cloud_backup);
  }
}
