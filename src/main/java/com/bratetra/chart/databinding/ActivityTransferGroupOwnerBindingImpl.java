/*
 * Binds the transfer-group-owner screen to a TransferGroupOwnerVm and a RecyclerView.Adapter, and
 * feeds its recyclerView. The setters mark bits in mDirtyFlags and request a rebind. A change in
 * the watched memberList LiveData marks bit 0x1 through onFieldChange. executeBindings copies and
 * clears the bits under the instance lock, then applies the adapter and submits the list value
 * according to which bit groups are set. The index bar and hint text are only exposed as fields;
 * no expression here writes to them.
 */
package com.bratetra.chart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.chart.BR;
import com.bratetra.chart.R;

public class ActivityTransferGroupOwnerBindingImpl extends ActivityTransferGroupOwnerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the id'd views without expressions to their bindings slots: index_bar to 2 and
        // tv_side_bar_hint to 3. The tagged root and recyclerView take slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.index_bar, 2);
        sViewsWithIds.put(R.id.tv_side_bar_hint, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTransferGroupOwnerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the array that mapBindings fills for root, list, index bar and
        // hint.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityTransferGroupOwnerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0 for vm.memberList. The slots passed here must agree
        // with sViewsWithIds.
        super(bindingComponent, root, 1
            , (com.bratetra.common.widget.indexRecycleview.IndexBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Removes the tags used during view mapping.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Flag 0x8 makes the first executeBindings set the adapter and submit the list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: 0x8 is inside both 0xb and 0xc.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means some input has changed and has not yet been applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids return false. A value of the wrong type fails on the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.bratetra.chart.vm.TransferGroupOwnerVm) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.bratetra.chart.vm.TransferGroupOwnerVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 0x2 is checked only by mask 0xb, so the list is re-read and re-observed while
            // the adapter stays as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Flag 0x4 is checked only by mask 0xc, so the adapter is reapplied without
            // resubmitting the list.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the slot passed to updateLiveDataRegistration. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMemberList((androidx.lifecycle.MutableLiveData<java.util.List<com.bratetra.appBase.bean.GroupMemberBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMemberList(androidx.lifecycle.MutableLiveData<java.util.List<com.bratetra.appBase.bean.GroupMemberBean>> VmMemberList, int fieldId) {
        // Only a whole-value change counts. Returning true asks the base class to rebind.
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
        // Copying and clearing the flags under one lock keeps a concurrent setter's bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bratetra.chart.vm.TransferGroupOwnerVm vm = mVm;
        java.util.List<com.bratetra.appBase.bean.GroupMemberBean> vmMemberListGet = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.bratetra.appBase.bean.GroupMemberBean>> vmMemberList = null;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;

        // 0xb is flags 0x1, 0x2 and 0x8. Example: after setAdapter alone the flags are 0x4; 0x4 &
        // 0xb = 0, so the list is not read, and 0x4 & 0xc = 0x4, so the adapter is set.
        if ((dirtyFlags & 0xbL) != 0) {



                if (vm != null) {
                    // read vm.memberList
                    vmMemberList = vm.memberList;
                }
                // Runs with null too, which drops the observer on a previous memberList when the
                // vm or its list is now null.
                updateLiveDataRegistration(0, vmMemberList);


                if (vmMemberList != null) {
                    // read vm.memberList.getValue()
                    vmMemberListGet = vmMemberList.getValue();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The adapter is applied before the list within one pass.
            com.kunminx.binding_recyclerview.binding_adapter.RecyclerViewBindingAdapter.setAdapter(this.recyclerView, adapter);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // vmMemberListGet is null when the vm, memberList or its current value is null.
            com.bratetra.common.bindingAdapter.CommonBindingAdapter.submitData(this.recyclerView, vmMemberListGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.memberList
        flag 1 (0x2L): vm
        flag 2 (0x4L): adapter
        flag 3 (0x8L): null
    flag mapping end*/
}
