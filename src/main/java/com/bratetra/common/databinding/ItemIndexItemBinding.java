package com.bratetra.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.common.R;
import com.bratetra.common.widget.indexRecycleview.BaseIndexPinyinBean;

/**
 * Binding for item_index_item, one row of IndexRecycleView: a letter header when data is a tag
 * row, otherwise the name with a check mark that shows while canSelected is true.
 */
public abstract class ItemIndexItemBinding extends ViewDataBinding {
  /**
   * Written only through setData or setVariable, so the subclass raises its dirty bit with each
   * change.
   */
  @Bindable
  protected BaseIndexPinyinBean mData;

  /**
   * True shows the check mark; null counts as false.
   */
  @Bindable
  protected Boolean mCanSelected;

  /**
   * The subclass passes 0 local fields because no observable fields are tracked.
   */
  protected ItemIndexItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable BaseIndexPinyinBean data);

  @Nullable
  public BaseIndexPinyinBean getData() {
    return mData;
  }

  public abstract void setCanSelected(@Nullable Boolean canSelected);

  @Nullable
  public Boolean getCanSelected() {
    return mCanSelected;
  }

  @NonNull
  public static ItemIndexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIndexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the row is not added to it.
    return ViewDataBinding.<ItemIndexItemBinding>inflateInternal(inflater, R.layout.item_index_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIndexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIndexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout_ attributes on the layout's root are not applied.
    return ViewDataBinding.<ItemIndexItemBinding>inflateInternal(inflater, R.layout.item_index_item, null, false, component);
  }

  @NonNull
  public static ItemIndexItemBinding bind(@NonNull View view) {
    // The view must come from item_index_item, or the cast and mapping fail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIndexItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_index_item, or the cast and mapping fail.
    return (ItemIndexItemBinding)bind(component, view, R.layout.item_index_item);
  }
}
