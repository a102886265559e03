/*
 * Binds one index-list row from a BaseIndexPinyinBean and a Boolean. Each setter stores its value,
 * ORs in its dirty bit and requests a rebind. executeBindings takes a snapshot of the flags and
 * clears them under the lock. It then works out only the values whose bits are set and writes them
 * to the five views. Nothing is observed, so changes inside the bean show only after setData is
 * called again or everything is invalidated.
 */
package com.bratetra.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratetra.common.BR;
import com.bratetra.common.widget.indexRecycleview.BaseIndexPinyinBean;

/**
 * Dirty bits: 0x1 data, 0x2 canSelected, 0x4 full rebind. A tag row shows only the letter header;
 * any other row shows the name, with the check mark selected from data and shown from canSelected.
 */
public class ItemIndexItemBindingImpl extends ItemIndexItemBinding  {

    /**
     * Both tables are null because the row has no included layouts and no views mapped by id;
     * mapBindings returns all five views by index.
     */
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
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemIndexItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of bound views, so the bindings array holds indices 0 to 4, with the
        // root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemIndexItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because neither variable is an observable field, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // The tags read during mapping are cleared once each view is held in a field.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Invalidating at the end of construction makes the first pass bind every view, not just
        // the ones whose setters have been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, and 0x4 falls in both masks used by
                // executeBindings (0x5 and 0x6), so every branch runs on the next pass.
                mDirtyFlags = 0x4L;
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
        if (BR.data == variableId) {
            // The cast accepts null but throws ClassCastException for any other type.
            setData((com.bratetra.common.widget.indexRecycleview.BaseIndexPinyinBean) variable);
        }
        else if (BR.canSelected == variableId) {
            setCanSelected((java.lang.Boolean) variable);
        }
        else {
            // Ids that this layout does not declare return false and leave both fields untouched.
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable BaseIndexPinyinBean Data) {
        this.mData = Data;
        synchronized(this) {
            // Bits are ORed so that changes pending together merge: setData then setCanSelected
            // before the next pass gives 0x3, and both branches rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setCanSelected(@Nullable Boolean CanSelected) {
        this.mCanSelected = CanSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.canSelected);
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
            // The flags are copied and zeroed under the lock, so a setter called while binding
            // sets bits for the following pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bratetra.common.widget.indexRecycleview.BaseIndexPinyinBean data = mData;
        java.lang.Boolean canSelected = mCanSelected;
        boolean dataIsTag = false;
        java.lang.String dataBaseIndexTag = null;
        java.lang.String dataName = null;
        boolean dataIsSelected = false;
        int dataIsTagViewVISIBLEViewGONE = 0;
        int dataIsTagViewGONEViewVISIBLE = 0;
        boolean canSelectedViewDATABindingSafeUnboxCanSelectedToBool = false;
        int canSelectedViewVISIBLEViewGONE = 0;

        // Runs when the data bit or the full-rebind bit is set. With null data every local keeps
        // its default: isTag false, so the header is GONE, the member row is VISIBLE, both texts
        // are null and the check mark is unselected.
        if ((dirtyFlags & 0x5L) != 0) {
                if (data != null) {
                    // read data.isTag
                    dataIsTag = data.isTag();
                    // read data.baseIndexTag
                    dataBaseIndexTag = data.getBaseIndexTag();
                    // read data.name
                    dataName = data.getName();
                    // read data.isSelected
                    dataIsSelected = data.isSelected();
                }
                // read data.isTag ? View.VISIBLE : View.GONE
                dataIsTagViewVISIBLEViewGONE = dataIsTag ? android.view.View.VISIBLE : android.view.View.GONE;
                // read data.isTag ? View.GONE : View.VISIBLE
                dataIsTagViewGONEViewVISIBLE = dataIsTag ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // safeUnbox turns a null canSelected into false, so the check mark is hidden until a true
        // value is set.
        if ((dirtyFlags & 0x6L) != 0) {
                // read ViewDataBinding.safeUnbox(canSelected)
                canSelectedViewDATABindingSafeUnboxCanSelectedToBool = androidx.databinding.ViewDataBinding.safeUnbox(canSelected);
                // read canSelected ? View.VISIBLE : View.GONE
                canSelectedViewVISIBLEViewGONE = canSelectedViewDATABindingSafeUnboxCanSelectedToBool ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // header row: the index letter
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataBaseIndexTag);
            this.mboundView1.setVisibility(dataIsTagViewVISIBLEViewGONE);
            // member row: check mark and name
            this.mboundView2.setVisibility(dataIsTagViewGONEViewVISIBLE);
            // Only the selected state comes from data; visibility is set from canSelected below.
            // With canSelected false, a selected bean still shows no mark.
            this.mboundView3.setSelected(dataIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs on the canSelected bit or a full rebind, independently of the data branch
            // above.
            this.mboundView3.setVisibility(canSelectedViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): canSelected
        flag 2 (0x4L): null
    flag mapping end*/
}
