/*
 * Keeps typed references to a dialog layout built from a LinearLayout root and four TextViews
 * mapped by id, and tracks one pending-rebind flag. The public constructor fills a five-slot array
 * from the view tree, and the private one passes slots 1 to 4 to the parent in its parameter
 * order, keeps slot 0, and invalidates. invalidateAll sets the flag, hasPendingBindings reads it,
 * and executeBindings clears it, all under the instance lock.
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

public class DialogYsAndUserBindingImpl extends DialogYsAndUserBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // user_btn takes slot 1 even though the parent constructor receives it last.
    sViewsWithIds.put(R.id.user_btn, 1);
    sViewsWithIds.put(R.id.policy_btn, 2);
    sViewsWithIds.put(R.id.tv_cancel, 3);
    sViewsWithIds.put(R.id.tv_confirm, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public DialogYsAndUserBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DialogYsAndUserBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent takes these views in an order that differs from the slot order: slots 2, 3 and 4
    // come first and slot 1 comes last. Reordering these casts would bind the wrong view to each
    // field.
    super(bindingComponent, root, 0
      , (TextView) bindings[2]
      , (TextView) bindings[3]
      , (TextView) bindings[4]
      , (TextView) bindings[1]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called last, after the root is stored and tagged, so the first scheduled pass sees a fully
    // built binding.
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
        // No variables feed this layout, so clearing the flag under the lock is the whole pass.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
