/*
 * Concrete binding for the title bar with no variables to bind. A static id table sends six views
 * to slots 1 to 6 of the mapped array, and the root LinearLayout takes slot 0. The constructor
 * passes those slots to the base fields. invalidateAll and executeBindings only set and clear the
 * single dirty bit, because no view values are computed here.
 */
package com.bratetra.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratetra.common.R;

/**
 * No variables; the title bar's views are mapped by id, and the pages that include the bar set
 * their text, icons and visibility themselves.
 */
public class ViewAppTitlebarBindingImpl extends ViewAppTitlebarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number must match the index that the constructor casts below: for example,
        // base_iv_right goes to 5, which becomes baseIvRight.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.base_iv_left, 1);
        sViewsWithIds.put(R.id.base_tv_left, 2);
        sViewsWithIds.put(R.id.base_tv_title, 3);
        sViewsWithIds.put(R.id.lin_img, 4);
        sViewsWithIds.put(R.id.base_iv_right, 5);
        sViewsWithIds.put(R.id.base_tv_right, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewAppTitlebarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewAppTitlebarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slot order: left icon 1, right
        // icon 5, left text 2, right text 6, title 3, image container 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; setting it just marks a pending pass that has nothing to
                // write.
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
            // With no variables there is nothing to bind, so a pass only clears the flag and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
