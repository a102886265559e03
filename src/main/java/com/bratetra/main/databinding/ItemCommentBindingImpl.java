/*
 * Renders a Comment into the item_comment row. mapBindings collects five tagged views, and setData
 * stores the comment and marks it dirty. executeBindings later reads the user name, picture and
 * creation time and writes them into the image and text views. mDirtyFlags is the state these
 * steps share, and it is read and cleared under the object's lock so a setter on another thread
 * cannot lose a flag. Bit 0x1 marks the data variable, and 0x2 is set by invalidateAll to force
 * every view to refresh.
 */
package com.bratetra.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratetra.main.BR;

public class ItemCommentBindingImpl extends ItemCommentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views with ids, so every view is found by its
        // binding tag alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.google.android.material.imageview.ShapeableImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 is the root LinearLayout, and 1 to 4 are the image view and the
        // three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local observable fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags only served to locate the views in mapBindings, so each is reset to null once
        // its view is stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.imageview.ShapeableImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Records this binding on the root view so a later bind on that view can return it.
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings pass writes every view, even while mData is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending 0x1 bit. Nothing is lost, because 0x2
                // alone already passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether the data bit or the full-refresh bit, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id except BR.data, so callers can tell this layout has no such
        // variable.
        boolean variableSet = true;
        if (BR.data == variableId) {
            // The cast throws ClassCastException if the object passed is not a Comment.
            setData((com.bratetra.appBase.bean.Comment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.bratetra.appBase.bean.Comment Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending full refresh. For example, 0x2 | 0x1 gives 0x3, which still
            // passes the mask.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are notified before the rebind is requested.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets the flags in one locked step. A setData that arrives during the
            // bind sets a fresh bit and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bratetra.appBase.bean.Comment data = mData;
        java.lang.String dataUserName = null;
        java.lang.String dataProfilePicture = null;
        java.lang.String dataCreateTime = null;

        // The 0x3 mask covers both the data bit and the full-refresh bit, so either one causes the
        // comment to be re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null comment leaves all three strings null, and those nulls are still written
                // to the views below.
                if (data != null) {
                    // read data.userName
                    dataUserName = data.getUserName();
                    // read data.profilePicture
                    dataProfilePicture = data.getProfilePicture();
                    // read data.createTime
                    dataCreateTime = data.getCreateTime();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the picture URL comes from the comment. The remaining arguments are fixed null,
            // zero and false values.
            com.bratetra.common.bindingAdapter.CommonBindingAdapter.setImageUrl(this.mboundView1, dataProfilePicture, null, 0, false, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataCreateTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
