/*
 * Binds the activity_adding_record layout. It exposes an EditText, a SelectImageView and a
 * TextView as final fields and carries a MineVm variable for the layout's expressions. setVm is
 * abstract and left for a subclass to implement, while getVm only returns whatever mVm currently
 * holds.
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

import com.bratetra.common.utils.imageSelect.SelectImageView;
import com.bratetra.mine.R;
import com.bratetra.mine.vm.MineVm;

public abstract class ActivityAddingRecordBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final SelectImageView imageListView;

  @NonNull
  public final TextView tvAdd;

  @Bindable
  protected MineVm mVm;

  /**
   * _localFieldCount is the number of observable fields tracked for change callbacks; the base
   * class sizes its listener slots from it before the view fields are stored.
   */
  protected ActivityAddingRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, SelectImageView imageListView, TextView tvAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.imageListView = imageListView;
    this.tvAdd = tvAdd;
  }

  public abstract void setVm(@Nullable MineVm vm);

  @Nullable
  public MineVm getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityAddingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddingRecordBinding>inflateInternal(inflater, R.layout.activity_adding_record, root, attachToRoot, component);
  }

  /**
   * Creates a tree with no parent and no attachment; the root has to be added to a container by
   * the caller.
   */
  @NonNull
  public static ActivityAddingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddingRecordBinding>inflateInternal(inflater, R.layout.activity_adding_record, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_adding_record, using the default binding
   * component.
   */
  public static ActivityAddingRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddingRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddingRecordBinding)bind(component, view, R.layout.activity_adding_record);
  }
}
