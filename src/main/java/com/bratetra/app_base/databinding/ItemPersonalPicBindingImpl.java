/*
 * Maps seven values onto the item views: name and a need marker go into two TextViews, and desc
 * and descHint go into a third that also writes edits back to desc. descPic chooses between that
 * text and a ShapeableImageView loaded from it, picWH sets the image size, and arrowVisible drives
 * an ImageView. Each setter sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * copies and clears the bits, computes derived values only for dirty inputs and updates only the
 * affected views. Bit 0x80 is the full refresh set by invalidateAll, and every mask includes it.
 */
package com.bratetra.app_base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.bratetra.app_base.BR;

public class ItemPersonalPicBindingImpl extends ItemPersonalPicBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.google.android.material.imageview.ShapeableImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        // Listens for mboundView3 text changes and copies the current text into desc through
        // setDesc, which sets bit 0x8 and schedules a rebind.
        @Override
        public void onChange() {
            // Inverse of desc
            //         is setDesc((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            java.lang.String desc = mDesc;

            setDesc(callbackArg_0);
        }
    };

    public ItemPersonalPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root LinearLayout plus five children found by their binding tags, since
        // no ids are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPersonalPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.imageview.ShapeableImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit. Because every mask in executeBindings includes
                // 0x80, the next pass recomputes and writes all views.
                mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by BR id to the typed setter. A value of the wrong type fails the cast, and
        // an unknown id returns false.
        boolean variableSet = true;
        if (BR.desc == variableId) {
            setDesc((java.lang.String) variable);
        }
        else if (BR.name == variableId) {
            setName((java.lang.String) variable);
        }
        else if (BR.descPic == variableId) {
            setDescPic((java.lang.String) variable);
        }
        else if (BR.picWH == variableId) {
            setPicWH((java.lang.Integer) variable);
        }
        else if (BR.need == variableId) {
            setNeed((java.lang.Boolean) variable);
        }
        else if (BR.descHint == variableId) {
            setDescHint((java.lang.String) variable);
        }
        else if (BR.arrowVisible == variableId) {
            setArrowVisible((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDesc(@Nullable String Desc) {
        this.mDesc = Desc;
        synchronized(this) {
            // The bit set here must match the masks in executeBindings; desc is read only by the
            // 0x88 block.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.desc);
        super.requestRebind();
    }
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }
    public void setDescPic(@Nullable String DescPic) {
        this.mDescPic = DescPic;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.descPic);
        super.requestRebind();
    }
    public void setPicWH(@Nullable Integer PicWH) {
        this.mPicWH = PicWH;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.picWH);
        super.requestRebind();
    }
    public void setNeed(@Nullable Boolean Need) {
        this.mNeed = Need;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.need);
        super.requestRebind();
    }
    public void setDescHint(@Nullable String DescHint) {
        this.mDescHint = DescHint;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.descHint);
        super.requestRebind();
    }
    public void setArrowVisible(@Nullable Integer ArrowVisible) {
        this.mArrowVisible = ArrowVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.arrowVisible);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change is ever handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so bits set by a concurrent setter are kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer arrowVisible = mArrowVisible;
        java.lang.String name = mName;
        java.lang.Integer picWH = mPicWH;
        java.lang.String desc = mDesc;
        java.lang.String descPic = mDescPic;
        java.lang.String descHint = mDescHint;
        java.lang.Boolean need = mNeed;
        // These defaults stay when an input is clean, but each is used only inside a block guarded
        // by the same mask that computes it.
        int arrowVisibleViewDATABindingSafeUnboxArrowVisibleToInt = 0;
        int picWHViewDATABindingSafeUnboxPicWHToInt = 0;
        boolean descPicTextUtilsIsEmptyDescPic = false;
        boolean descPicTextUtilsIsEmptyDescPic1 = false;
        boolean needViewDATABindingSafeUnboxNeedToBool = false;
        java.lang.String needString = null;

        // safeUnbox turns a null arrowVisible into 0.
        if ((dirtyFlags & 0x81L) != 0) {
            // read ViewDataBinding.safeUnbox(arrowVisible)
            arrowVisibleViewDATABindingSafeUnboxArrowVisibleToInt = androidx.databinding.ViewDataBinding.safeUnbox(arrowVisible);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // read ViewDataBinding.safeUnbox(picWH)
            picWHViewDATABindingSafeUnboxPicWHToInt = androidx.databinding.ViewDataBinding.safeUnbox(picWH);
        }
        // TextUtils.isEmpty is true for a null or zero-length URL. The two booleans are always
        // opposites, so exactly one of the text view and the image view receives true.
        if ((dirtyFlags & 0x90L) != 0) {
            // read TextUtils.isEmpty(descPic)
            descPicTextUtilsIsEmptyDescPic = android.text.TextUtils.isEmpty(descPic);
            // read !TextUtils.isEmpty(descPic)
            descPicTextUtilsIsEmptyDescPic1 = !descPicTextUtilsIsEmptyDescPic;
        }
        // need is unboxed with null read as false. Example: need TRUE gives "*", while need null
        // or FALSE gives an empty string for mboundView2.
        if ((dirtyFlags & 0xc0L) != 0) {
            // read ViewDataBinding.safeUnbox(need)
            needViewDATABindingSafeUnboxNeedToBool = androidx.databinding.ViewDataBinding.safeUnbox(need);
            if((dirtyFlags & 0xc0L) != 0) {
                if(needViewDATABindingSafeUnboxNeedToBool) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
            }

            // read need ? "*" : ""
            needString = needViewDATABindingSafeUnboxNeedToBool ? "*" : "";
        }
        // Example: after setName only, the flags are 0x2. This block runs, and every other mask
        // tests zero, so the other views keep their state.
        if ((dirtyFlags & 0x82L) != 0) {
            // read name
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, name);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // read need ? "*" : ""
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, needString);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // text is shown when there is no picture, the picture otherwise
            com.bratetra.common.bindingAdapter.CommonBindingAdapter.visible(this.mboundView3, descPicTextUtilsIsEmptyDescPic);
            com.bratetra.common.bindingAdapter.CommonBindingAdapter.visible(this.mboundView4, descPicTextUtilsIsEmptyDescPic1);
            // Runs whenever descPic changes, including to null or empty, so the image view always
            // gets the current URL along with fixed null, 0, false, 0, 0 arguments.
            com.bratetra.common.bindingAdapter.CommonBindingAdapter.setImageUrl(this.mboundView4, descPic, null, 0, false, 0, 0);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // read descHint
            this.mboundView3.setHint(descHint);
        }
        // The desc text is set after the hint. TextViewBindingAdapter.setText skips identical
        // text, so a value that came from the watcher does not rewrite the field.
        if ((dirtyFlags & 0x88L) != 0) {
            // read desc
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, desc);
        }
        // Installed only on a full refresh. On the first pass this comes after desc is written, so
        // that initial write does not call setDesc.
        if ((dirtyFlags & 0x80L) != 0) {
            // two-way binding of desc
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        // Passes 0 and 0 ahead of picWH, and a null picWH arrives as 0.
        if ((dirtyFlags & 0x84L) != 0) {
            // read ViewDataBinding.safeUnbox(picWH)
            com.bratetra.common.bindingAdapter.CommonBindingAdapter.setWidthHeight(this.mboundView4, 0, 0, picWHViewDATABindingSafeUnboxPicWHToInt);
        }
        // arrowVisible is passed as an int, which is 0 when the value was null.
        if ((dirtyFlags & 0x81L) != 0) {
            // read ViewDataBinding.safeUnbox(arrowVisible)
            com.bratetra.common.bindingAdapter.CommonBindingAdapter.visibleInt(this.mboundView5, arrowVisibleViewDATABindingSafeUnboxArrowVisibleToInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): arrowVisible
        flag 1 (0x2L): name
        flag 2 (0x4L): picWH
        flag 3 (0x8L): desc
        flag 4 (0x10L): descPic
        flag 5 (0x20L): descHint
        flag 6 (0x40L): need
        flag 7 (0x80L): null
        flag 8 (0x100L): need ? "*" : "", need false
        flag 9 (0x200L): need ? "*" : "", need true
    flag mapping end*/
}
