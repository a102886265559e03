/*
 * Binds a dialog layout's list to a MainVm. setAdapter and setVm store their value, set a dirty
 * bit under the instance lock and request a rebind. executeBindings later takes and clears those
 * bits, installs the adapter on the RecyclerView and submits the vm's packagerList contents to it.
 * When the observed packagerList State changes, onFieldChange sets bit 0x1, so the next pass
 * resubmits the list. The constructor ends with invalidateAll, so the first pass applies every
 * binding.
 */
package com.bratetra.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.main.BR;
import com.bratetra.main.R;

public class DialogPackgerListBindingImpl extends DialogPackgerListBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 and 3, the root LinearLayout and
        // the RecyclerView, have no entry here but are still read from the array in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cancel, 1);
        sViewsWithIds.put(R.id.tv_out, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public DialogPackgerListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots, 0 to 3, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogPackgerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only vm.packagerList, which uses local id
        // 0 in onFieldChange and executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on each bound view once it is captured in a field; the root is then
        // tagged by setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x8 "null" bit, which means a full refresh. Both masks in
                // executeBindings (0xd and 0xa) contain 0x8, so every binding step runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so the caller can tell the
        // value was ignored.
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.bratetra.main.vm.MainVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 marks the adapter. Only the 0xa mask in executeBindings tests it, so a new
            // adapter does not resubmit the list.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setVm(@Nullable com.bratetra.main.vm.MainVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 marks the vm. It falls under the 0xd mask, so the list State is re-read and
            // re-registered from the new vm.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the packagerList State that executeBindings registered through
                // updateRegistration(0, ...).
                return onChangeVmPackagerList((com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.OrderListBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPackagerList(com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.OrderListBean>> VmPackagerList, int fieldId) {
        // Only a whole-object change (BR._all) marks the list dirty. Any other field id returns
        // false and causes no rebind.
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
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.OrderListBean>> vmPackagerList = null;
        java.util.List<com.bratetra.appBase.bean.OrderListBean> vmPackagerListGet = null;
        com.bratetra.main.vm.MainVm vm = mVm;

        // 0xd = 0x1 (list changed) | 0x4 (vm) | 0x8 (full refresh). Example: after setAdapter
        // alone the flags are 0x2; 0x2 & 0xd is 0, so this block is skipped, and 0x2 & 0xa is
        // nonzero, so only the adapter is set.
        if ((dirtyFlags & 0xdL) != 0) {



                if (vm != null) {
                    // read vm.packagerList
                    vmPackagerList = vm.packagerList;
                }
                // Points local field 0 at the current State. When the vm is null, null is
                // registered, so a replaced vm's old list stops triggering rebinds.
                updateRegistration(0, vmPackagerList);


                // With a null vm or a null State, vmPackagerListGet stays null and null is what
                // gets submitted.
                if (vmPackagerList != null) {
                    // read vm.packagerList.get()
                    vmPackagerListGet = vmPackagerList.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            this.mboundView3.setAdapter(adapter);
        }
        // This uses the same mask as the read block, so it submits exactly the value computed
        // above, in the pass after the adapter step.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            com.bratetra.common.bindingAdapter.CommonBindingAdapter.submitData(this.mboundView3, vmPackagerListGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.packagerList
        flag 1 (0x2L): adapter
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
