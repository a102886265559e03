/*
 * Concrete binding for dialog_add_menu. A static table maps each view id to a slot, mapBindings
 * walks the inflated tree into a 25-slot array, and the private constructor casts those slots into
 * the parent's typed fields. The class keeps no variables and observes no fields, so the
 * dirty-flag cycle only schedules one pass. invalidateAll sets a flag, requestRebind queues
 * executeBindings, and executeBindings just clears the flag.
 */
package com.bratetra.chart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.chart.R;

public class DialogAddMenuBindingImpl extends DialogAddMenuBinding {

    /**
     * There are no included layouts, so mapBindings gets null for that argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root, so the ids take slots 1 to 24, giving the array size of 25
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_add_friend, 1);
        sViewsWithIds.put(R.id.iv_add_friend, 2);
        sViewsWithIds.put(R.id.tv_add_friend, 3);
        sViewsWithIds.put(R.id.iv_arrow_friend, 4);
        sViewsWithIds.put(R.id.divider1, 5);
        sViewsWithIds.put(R.id.layout_create_group, 6);
        sViewsWithIds.put(R.id.iv_create_group, 7);
        sViewsWithIds.put(R.id.tv_create_group, 8);
        sViewsWithIds.put(R.id.iv_arrow_group, 9);
        sViewsWithIds.put(R.id.divider2, 10);
        sViewsWithIds.put(R.id.layout_backup, 11);
        sViewsWithIds.put(R.id.iv_backup, 12);
        sViewsWithIds.put(R.id.tv_backup, 13);
        sViewsWithIds.put(R.id.iv_arrow_backup, 14);
        sViewsWithIds.put(R.id.divider3, 15);
        sViewsWithIds.put(R.id.layout_restore, 16);
        sViewsWithIds.put(R.id.iv_restore, 17);
        sViewsWithIds.put(R.id.tv_restore, 18);
        sViewsWithIds.put(R.id.iv_arrow_restore, 19);
        sViewsWithIds.put(R.id.divider4, 20);
        sViewsWithIds.put(R.id.layout_exit_cloud, 21);
        sViewsWithIds.put(R.id.iv_exit_cloud, 22);
        sViewsWithIds.put(R.id.tv_exit_cloud, 23);
        sViewsWithIds.put(R.id.iv_arrow_exit, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogAddMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 25 covers the root plus the 24 id entries. A new id added to the table must
        // stay below this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private DialogAddMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument's index comes from the table. For example, iv_arrow_exit maps to 24, so
        // bindings[24] becomes ivArrowExit. The third argument 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[18]
            );
        // Slot 0 is the root ConstraintLayout, kept privately because the parent declares no field
        // for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried in the layout, now that mapBindings has found it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that a later bind or lookup on the same view can find
        // this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the only pending work is the one initial pass.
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
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a field count of 0 there are no observed fields, so no change ever asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock matches the lock used in invalidateAll and hasPendingBindings.
        // There are no expressions to evaluate after the reset.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
