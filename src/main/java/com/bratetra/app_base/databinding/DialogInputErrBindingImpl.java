/*
 * Concrete binding for dialog_input_err that looks up the layout's views once, keeps them, and
 * tracks whether a rebind is pending. The layout has no variables or observed fields, so
 * executeBindings only clears the dirty flag. invalidateAll, hasPendingBindings and
 * executeBindings read or write that flag under the object's lock.
 */
package com.bratetra.app_base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratetra.app_base.R;

public class DialogInputErrBindingImpl extends DialogInputErrBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 of the array filled by mapBindings gets this view; slot 0 holds the root.
    sViewsWithIds.put(R.id.tv_count_down, 1);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public DialogInputErrBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private DialogInputErrBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (TextView) bindings[1]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clearing the tag drops the layout marker on the root, and setRootTag then stores this
    // binding on it so the view can be mapped back to the binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag; all bits set until the first rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
