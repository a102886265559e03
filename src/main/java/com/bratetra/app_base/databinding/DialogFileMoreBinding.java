/*
 * Exposes three TextViews of the dialog_file_more layout, for delete, share and share-dialog, and
 * offers static helpers to inflate that layout or bind an existing view. Helpers missing a
 * component argument fetch DataBindingUtil's default component and forward to the ones that take
 * it. Those call ViewDataBinding with R.layout.dialog_file_more. A subclass must hand the three
 * views to the protected constructor in the order delete, share, share-dialog.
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

public abstract class DialogFileMoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShareDialog;

  /**
   * All three parameters are TextViews, so swapping two positional arguments still compiles. The
   * order delete, share, share-dialog must be kept.
   */
  protected DialogFileMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDelete, TextView tvShare, TextView tvShareDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDelete = tvDelete;
    this.tvShare = tvShare;
    this.tvShareDialog = tvShareDialog;
  }

  @NonNull
  public static DialogFileMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component before calling the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_file_more, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogFileMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root becomes the parent only when it is non-null and attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_file_more, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFileMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent through the two-argument overload and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_file_more, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogFileMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the returned root has no parent or parent layout
    // params.
    return ViewDataBinding.<DialogFileMoreBinding>inflateInternal(inflater, R.layout.dialog_file_more, null, false, component);
  }

  public static DialogFileMoreBinding bind(@NonNull View view) {
    // Binds an existing view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogFileMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.dialog_file_more.
    return (DialogFileMoreBinding)bind(component, view, R.layout.dialog_file_more);
  }
}
