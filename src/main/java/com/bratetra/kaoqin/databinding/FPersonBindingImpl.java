/*
 * Binds the person-list layout: a search field, a RecyclerView and export, import and share views
 * under a root LinearLayout. vm and adapter setters mark dirty bits and request a rebind.
 * executeBindings reads vm.personList, observes that State as local field 0, attaches the adapter
 * and submits the list. When the State notifies a change, onFieldChange sets bit 0x1, and the next
 * pass re-reads and resubmits the list.
 */
package com.bratetra.kaoqin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.kaoqin.BR;
import com.bratetra.kaoqin.R;

public class FPersonBindingImpl extends FPersonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.tv_export, 3);
        sViewsWithIds.put(R.id.tv_input, 4);
        sViewsWithIds.put(R.id.tv_share, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FPersonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FPersonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, local field 0, holds the vm.personList State.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (com.bratetra.common.widget.FixRecyclerView) bindings[2]
            , (com.bratetra.common.widget.DrawableTextView) bindings[3]
            , (com.bratetra.common.widget.DrawableTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 alone puts the first pass inside both masks, 0xb for the list and
                // 0xc for the adapter, so everything is bound once.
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
        if (BR.vm == variableId) {
            setVm((com.bratetra.address_book.vm.AddressBookVm) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.bratetra.address_book.vm.AddressBookVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        // Bit 0x4 matches only mask 0xc, so changing the adapter does not reread or resubmit the
        // person list.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmPersonList((com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.PersonBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPersonList(com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.PersonBean>> VmPersonList, int fieldId) {
        // Only a BR._all notification from the State sets bit 0x1. Other field ids return false
        // and leave the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under one lock keeps bits from a setter that runs
            // mid-pass for the following pass.
            mDirtyFlags = 0;
        }
        com.bratetra.address_book.vm.AddressBookVm vm = mVm;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        java.util.List<com.bratetra.appBase.bean.PersonBean> vmPersonListGet = null;
        com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.PersonBean>> vmPersonList = null;

        // Mask 0xb is list notified (0x1), vm replaced (0x2) or full invalidate (0x8). For
        // example, setVm leaves 0x2, so 0x2 & 0xb is nonzero and the list is re-read, but 0x2 &
        // 0xc = 0, so the adapter is untouched.
        if ((dirtyFlags & 0xbL) != 0) {



                if (vm != null) {
                    // read vm.personList
                    vmPersonList = vm.personList;
                }
                // Re-points local field 0 at the State of the current vm and stops observing any
                // previous one. If vm is null, nothing is observed, and submitData below receives
                // a null list.
                updateRegistration(0, vmPersonList);


                if (vmPersonList != null) {
                    // read vm.personList.get()
                    vmPersonListGet = vmPersonList.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            com.kunminx.binding_recyclerview.binding_adapter.RecyclerViewBindingAdapter.setAdapter(this.recyclerView, adapter);
        }
        // Follows the adapter step, so when both masks match in one pass the adapter is in place
        // before the list is submitted.
        if ((dirtyFlags & 0xbL) != 0) {
            // api target 1

            com.bratetra.common.bindingAdapter.CommonBindingAdapter.submitData(this.recyclerView, vmPersonListGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.personList
        flag 1 (0x2L): vm
        flag 2 (0x4L): adapter
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
