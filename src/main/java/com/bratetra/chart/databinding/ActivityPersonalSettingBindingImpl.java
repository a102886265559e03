/*
 * Connects an inflated layout to its binding class: the root LinearLayout and 21 views that carry
 * ids are found once at construction and handed to the ActivityPersonalSettingBinding superclass,
 * which holds them as fields. One variable, vm, can be set. State is kept in the mDirtyFlags bit
 * set, where bit 0x1 means vm was set and bit 0x2 means a full refresh. Setters and invalidateAll
 * raise bits and ask for a rebind, and executeBindings later takes and clears them under the same
 * lock. No view reads vm, so a rebind only empties the pending set.
 */
package com.bratetra.chart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.chart.BR;
import com.bratetra.chart.R;

public class ActivityPersonalSettingBindingImpl extends ActivityPersonalSettingBinding  {

    /**
     * No included sub-layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, from 1 to 21. Slot 0 is not listed
     * here; it ends up holding the root LinearLayout that is read from bindings[0].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_block, 1);
        sViewsWithIds.put(R.id.cl_clear_messages, 2);
        sViewsWithIds.put(R.id.cl_delete, 3);
        sViewsWithIds.put(R.id.cl_pin_top, 4);
        sViewsWithIds.put(R.id.cl_remark, 5);
        sViewsWithIds.put(R.id.fl_select_head, 6);
        sViewsWithIds.put(R.id.iv_avatar, 7);
        sViewsWithIds.put(R.id.iv_block_icon, 8);
        sViewsWithIds.put(R.id.iv_clear_icon, 9);
        sViewsWithIds.put(R.id.iv_delete_icon, 10);
        sViewsWithIds.put(R.id.iv_pin_top_switch, 11);
        sViewsWithIds.put(R.id.iv_remark_arrow, 12);
        sViewsWithIds.put(R.id.tv_block, 13);
        sViewsWithIds.put(R.id.tv_clear_messages, 14);
        sViewsWithIds.put(R.id.tv_delete, 15);
        sViewsWithIds.put(R.id.tv_key_id, 16);
        sViewsWithIds.put(R.id.tv_pin_top_label, 17);
        sViewsWithIds.put(R.id.tv_remark_label, 18);
        sViewsWithIds.put(R.id.tv_remark_value, 19);
        sViewsWithIds.put(R.id.tv_user_name, 20);
        sViewsWithIds.put(R.id.user_info_container, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityPersonalSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is sized 22: the 21 mapped ids plus the root in slot 0. A view id added to the
        // map needs this count and the cast list in the private constructor raised together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * The superclass argument 0 is the number of observed slots. With none, nothing can reach
     * onFieldChange. Each cast must match the class of the view at that id in the layout, or
     * construction fails with a ClassCastException.
     */
    private ActivityPersonalSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view once every slot has been cast and stored.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2, the full-refresh bit, rather than adding to them. This also
     * drops the all-ones start value of mDirtyFlags, so after the constructor exactly 0x2 is
     * pending until executeBindings clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any raised bit counts as pending. The read takes the same lock the setters and
     * executeBindings use, so a bit set on another thread is seen here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.vm is routed, to setVm, with the value cast to PersonalSettingVm; a value of another
     * type throws a ClassCastException. Any other id stores nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.bratetra.chart.vm.PersonalSettingVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, raises bit 0x1, notifies BR.vm listeners and asks for a rebind. A
     * null vm is stored like any other value.
     */
    public void setVm(@Nullable com.bratetra.chart.vm.PersonalSettingVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so every slot id falls through and false is returned,
     * which signals no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * The flags are copied and reset inside one lock, so a bit raised by another thread either
     * lands in this pass or stays for the next; it is never lost. No view depends on vm, so
     * nothing else follows.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
