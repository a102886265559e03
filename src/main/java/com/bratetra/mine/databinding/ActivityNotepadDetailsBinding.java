/*
 * Binds the activity_notepad_details layout: a FixRecyclerView, two TextViews and two EditTexts
 * are exposed as final fields. The layout has two variables, a MineVm and a RecyclerView.Adapter,
 * each with an abstract setter for a subclass and a getter that returns the stored field. Both
 * variables are independent, so either may be set first or left null. Instances come from inflate
 * or from bind on an existing tree.
 */
package com.bratetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.common.widget.FixRecyclerView;
import com.bratetra.mine.R;
import com.bratetra.mine.vm.MineVm;

public abstract class ActivityNotepadDetailsBinding extends ViewDataBinding {
  @NonNull
  public final FixRecyclerView recyclerView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  /**
   * tvMessage and tvTitle are typed EditText, not TextView, so their contents can be edited in
   * place; tvDelete and tvEdit are plain TextViews.
   */
  @NonNull
  public final EditText tvMessage;

  @NonNull
  public final EditText tvTitle;

  @Bindable
  protected MineVm mVm;

  /**
   * Adapter variable kept separate from the vm, so the recycler's adapter can be swapped without
   * touching the view model.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  protected ActivityNotepadDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FixRecyclerView recyclerView, TextView tvDelete, TextView tvEdit,
      EditText tvMessage, EditText tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  public abstract void setVm(@Nullable MineVm vm);

  @Nullable
  public MineVm getVm() {
    return mVm;
  }

  /**
   * Abstract, as with setVm; a null adapter is accepted by the signature.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityNotepadDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotepadDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNotepadDetailsBinding>inflateInternal(inflater, R.layout.activity_notepad_details, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment; the caller places getRoot() into its own container.
   */
  @NonNull
  public static ActivityNotepadDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotepadDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNotepadDetailsBinding>inflateInternal(inflater, R.layout.activity_notepad_details, null, false, component);
  }

  /**
   * Wraps an already-inflated activity_notepad_details tree with the default component.
   */
  public static ActivityNotepadDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotepadDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNotepadDetailsBinding)bind(component, view, R.layout.activity_notepad_details);
  }
}
