/*
 * Fills a tab view made of an icon, a badge count and a label from three variables. Each setter
 * stores its value, sets its own dirty bit and requests a rebind. executeBindings then updates
 * only the views whose bits are set: the drawable goes to the ImageView, the count becomes the
 * badge text and decides whether the badge shows, and the text goes to the label.
 */
package com.bratetra.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.main.BR;
import com.bratetra.main.R;

public class ViewTabWithBadgeBindingImpl extends ViewTabWithBadgeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tb_1 fills slot 1; slots 2 and 3 are the badge and label TextViews kept here as
        // mboundView2 and mboundView3.
        sViewsWithIds.put(R.id.tb_1, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ViewTabWithBadgeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the bindings array size, for slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewTabWithBadgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside all three masks (0x9, 0xc, 0xa), so a full invalidate redraws the
                // icon, the badge and the label.
                mDirtyFlags = 0x8L;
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
        // Tries the three variable ids in turn; an unknown id returns false.
        if (BR.vbBadgeNum == variableId) {
            setVbBadgeNum((java.lang.Integer) variable);
        }
        else if (BR.vbText == variableId) {
            setVbText((java.lang.String) variable);
        }
        else if (BR.vbDrawableTop == variableId) {
            setVbDrawableTop((android.graphics.drawable.Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVbBadgeNum(@Nullable java.lang.Integer VbBadgeNum) {
        this.mVbBadgeNum = VbBadgeNum;
        synchronized(this) {
            // Bit 0x1 only drives the badge branch, mask 0x9.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vbBadgeNum);
        super.requestRebind();
    }
    public void setVbText(@Nullable java.lang.String VbText) {
        this.mVbText = VbText;
        synchronized(this) {
            // Bit 0x2 only drives the label, mask 0xa.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vbText);
        super.requestRebind();
    }
    public void setVbDrawableTop(@Nullable android.graphics.drawable.Drawable VbDrawableTop) {
        this.mVbDrawableTop = VbDrawableTop;
        synchronized(this) {
            // Bit 0x4 only drives the icon, mask 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vbDrawableTop);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals once, so every view in this pass sees the same values.
        java.lang.Integer vbBadgeNum = mVbBadgeNum;
        java.lang.String vbText = mVbText;
        android.graphics.drawable.Drawable vbDrawableTop = mVbDrawableTop;
        int androidxDatabindingViewDataBindingSafeUnboxVbBadgeNum = 0;
        java.lang.String stringValueOfVbBadgeNum = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVbBadgeNumInt0 = false;
        int androidxDatabindingViewDataBindingSafeUnboxVbBadgeNumInt0ViewVISIBLEViewGONE = 0;

        // safeUnbox turns a null count into 0, so a null badge becomes text "0" and is hidden. For
        // example, 3 gives "3" shown with VISIBLE, while 0 or -1 gives GONE, even though the text
        // is still set.
        if ((dirtyFlags & 0x9L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(vbBadgeNum)
                androidxDatabindingViewDataBindingSafeUnboxVbBadgeNum = androidx.databinding.ViewDataBinding.safeUnbox(vbBadgeNum);
                // read String.valueOf(vbBadgeNum)
                stringValueOfVbBadgeNum = java.lang.String.valueOf(androidxDatabindingViewDataBindingSafeUnboxVbBadgeNum);


                // read androidx.databinding.ViewDataBinding.safeUnbox(vbBadgeNum) > 0
                androidxDatabindingViewDataBindingSafeUnboxVbBadgeNumInt0 = (androidxDatabindingViewDataBindingSafeUnboxVbBadgeNum) > (0);
                // read androidx.databinding.ViewDataBinding.safeUnbox(vbBadgeNum) > 0 ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxVbBadgeNumInt0ViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVbBadgeNumInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // 0xc is the drawable bit 0x4 or full invalidate 0x8; a null drawable clears the icon.
            this.tb1.setImageDrawable(vbDrawableTop);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringValueOfVbBadgeNum);
            // Text and visibility are set together, so a hidden badge still holds the latest
            // count.
            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVbBadgeNumInt0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // A null vbText is passed straight to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vbText);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vbBadgeNum
        flag 1 (0x2L): vbText
        flag 2 (0x4L): vbDrawableTop
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
