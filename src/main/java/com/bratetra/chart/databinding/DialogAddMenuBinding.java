/*
 * Gives callers typed, non-null handles to the views of the dialog_add_menu layout: four dividers
 * plus five groups of ConstraintLayout, ImageView and TextView fields. Each static inflate or bind
 * factory ends in ViewDataBinding, passing the fixed layout id R.layout.dialog_add_menu. The
 * library then builds the concrete subclass, which finds each view and hands it to the protected
 * constructor. The fields are final, so callers work with the views found at construction, for
 * example by setting listeners on them, rather than swapping them out.
 */
package com.bratetra.chart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.chart.R;

public abstract class DialogAddMenuBinding extends ViewDataBinding {
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final ImageView ivAddFriend;

  @NonNull
  public final ImageView ivArrowBackup;

  @NonNull
  public final ImageView ivArrowExit;

  @NonNull
  public final ImageView ivArrowFriend;

  @NonNull
  public final ImageView ivArrowGroup;

  @NonNull
  public final ImageView ivArrowRestore;

  @NonNull
  public final ImageView ivBackup;

  @NonNull
  public final ImageView ivCreateGroup;

  @NonNull
  public final ImageView ivExitCloud;

  @NonNull
  public final ImageView ivRestore;

  @NonNull
  public final ConstraintLayout layoutAddFriend;

  @NonNull
  public final ConstraintLayout layoutBackup;

  @NonNull
  public final ConstraintLayout layoutCreateGroup;

  @NonNull
  public final ConstraintLayout layoutExitCloud;

  @NonNull
  public final ConstraintLayout layoutRestore;

  @NonNull
  public final TextView tvAddFriend;

  @NonNull
  public final TextView tvBackup;

  @NonNull
  public final TextView tvCreateGroup;

  @NonNull
  public final TextView tvExitCloud;

  @NonNull
  public final TextView tvRestore;

  /**
   * Called only from the subclass's constructor, after the views have been found in the inflated
   * tree. _localFieldCount is the number of observable fields the subclass tracks. The argument
   * order must match the parameter list exactly, because each argument is assigned straight to the
   * field of the same position.
   */
  protected DialogAddMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider1, View divider2, View divider3, View divider4, ImageView ivAddFriend,
      ImageView ivArrowBackup, ImageView ivArrowExit, ImageView ivArrowFriend,
      ImageView ivArrowGroup, ImageView ivArrowRestore, ImageView ivBackup,
      ImageView ivCreateGroup, ImageView ivExitCloud, ImageView ivRestore,
      ConstraintLayout layoutAddFriend, ConstraintLayout layoutBackup,
      ConstraintLayout layoutCreateGroup, ConstraintLayout layoutExitCloud,
      ConstraintLayout layoutRestore, TextView tvAddFriend, TextView tvBackup,
      TextView tvCreateGroup, TextView tvExitCloud, TextView tvRestore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.ivAddFriend = ivAddFriend;
    this.ivArrowBackup = ivArrowBackup;
    this.ivArrowExit = ivArrowExit;
    this.ivArrowFriend = ivArrowFriend;
    this.ivArrowGroup = ivArrowGroup;
    this.ivArrowRestore = ivArrowRestore;
    this.ivBackup = ivBackup;
    this.ivCreateGroup = ivCreateGroup;
    this.ivExitCloud = ivExitCloud;
    this.ivRestore = ivRestore;
    this.layoutAddFriend = layoutAddFriend;
    this.layoutBackup = layoutBackup;
    this.layoutCreateGroup = layoutCreateGroup;
    this.layoutExitCloud = layoutExitCloud;
    this.layoutRestore = layoutRestore;
    this.tvAddFriend = tvAddFriend;
    this.tvBackup = tvBackup;
    this.tvCreateGroup = tvCreateGroup;
    this.tvExitCloud = tvExitCloud;
    this.tvRestore = tvRestore;
  }

  /**
   * Fills in DataBindingUtil's default component. When attachToParent is true, LayoutInflater adds
   * the new root to parent. When it is false, parent only supplies layout params for the root.
   */
  @NonNull
  public static DialogAddMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid resource name collisions.
   */
  @NonNull
  @Deprecated
  public static DialogAddMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object _bindingComponent) {
    // inflateInternal inflates the fixed layout resource and returns the binding the library
    // creates for it, typed as this class.
    return ViewDataBinding.<DialogAddMenuBinding>inflateInternal(inflater, R.layout.dialog_add_menu, parent, attachToParent, _bindingComponent);
  }

  /**
   * With no parent the root is inflated detached, so LayoutInflater applies no parent layout
   * params to it. The caller attaches the root later, for example as a dialog's content view.
   */
  @NonNull
  public static DialogAddMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid resource name collisions.
   */
  @NonNull
  @Deprecated
  public static DialogAddMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Passes null parent and false for attachToParent, so this is the parent-less path of
    // inflateInternal.
    return ViewDataBinding.<DialogAddMenuBinding>inflateInternal(inflater, R.layout.dialog_add_menu, null, false, _bindingComponent);
  }

  /**
   * For a view tree that is already inflated. The view should be the root of a dialog_add_menu
   * inflation, because the library picks the binding by that layout id.
   */
  @NonNull
  public static DialogAddMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid resource name collisions.
   */
  @Deprecated
  public static DialogAddMenuBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // ViewDataBinding.bind returns the base type, so the result is cast back to this class.
    return (DialogAddMenuBinding)bind(_bindingComponent, view, R.layout.dialog_add_menu);
  }
}
