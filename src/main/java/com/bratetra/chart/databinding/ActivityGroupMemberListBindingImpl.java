/*
 * Binds the group-member list screen to a GroupMemberListVm and a BaseAdapter, and feeds both into
 * recyclerView. Each setter records its input as a bit in mDirtyFlags and requests a rebind.
 * executeBindings then copies and clears the flags and, for each bit group that is set, reads the
 * vm's memberList LiveData and pushes the adapter and the list's current value into recyclerView.
 * The LiveData is watched in local field slot 0, so a newly posted list reaches the same path
 * through onFieldChange. Every read and write of mDirtyFlags takes the instance lock.
 */
package com.bratetra.chart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.chart.BR;
import com.bratetra.chart.R;

public class ActivityGroupMemberListBindingImpl extends ActivityGroupMemberListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists the views that have an id but no expression, with their slot in the bindings
        // array: index_bar is slot 2 and tv_side_bar_hint is slot 3. Slots 0 and 1 hold the tagged
        // root and recyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.index_bar, 2);
        sViewsWithIds.put(R.id.tv_side_bar_hint, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityGroupMemberListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array that mapBindings fills: root, list, index bar
        // and hint text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityGroupMemberListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only slot 0, vm.memberList, is watched.
        // The array indexes must agree with sViewsWithIds: 2 is the IndexBar, 1 the RecyclerView
        // and 3 the hint TextView.
        super(bindingComponent, root, 1
            , (com.bratetra.common.widget.indexRecycleview.IndexBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Starts the first full pass, because flag 0x8 lies inside both masks used in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because 0x8 by itself already selects every
                // branch.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a setter call or list change has not yet been applied to the
            // views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare. A value of the wrong type
        // fails on the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.bratetra.chart.vm.GroupMemberListVm) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.bratetra.common.adapter.BaseAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.bratetra.chart.vm.GroupMemberListVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 1 (0x2) falls only under mask 0xb, so replacing the vm re-reads and re-observes
            // its list but leaves the adapter alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.bratetra.common.adapter.BaseAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Flag 2 (0x4) falls only under mask 0xc, so a new adapter is set on the list without
            // the list data being resubmitted.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the slot given to updateLiveDataRegistration. Changes reported for any other id
        // are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMemberList((androidx.lifecycle.MutableLiveData<java.util.List<com.bratetra.appBase.bean.GroupMemberBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMemberList(androidx.lifecycle.MutableLiveData<java.util.List<com.bratetra.appBase.bean.GroupMemberBean>> VmMemberList, int fieldId) {
        // Only a whole-value change marks the list dirty. Returning true tells the base class to
        // schedule a rebind.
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
        // Copying and clearing under one lock means a setter running during this pass sets a fresh
        // bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.bratetra.appBase.bean.GroupMemberBean> vmMemberListGet = null;
        com.bratetra.chart.vm.GroupMemberListVm vm = mVm;
        androidx.lifecycle.MutableLiveData<java.util.List<com.bratetra.appBase.bean.GroupMemberBean>> vmMemberList = null;
        com.bratetra.common.adapter.BaseAdapter adapter = mAdapter;

        // 0xb covers flags 0, 1 and 3. Example: after only setVm the flags are 0x2; 0x2 & 0xb =
        // 0x2, so this branch runs, while 0x2 & 0xc = 0, so the adapter branch is skipped.
        if ((dirtyFlags & 0xbL) != 0) {



                if (vm != null) {
                    // read vm.memberList
                    vmMemberList = vm.memberList;
                }
                // This runs even with null, so a null vm or a null memberList drops the observer
                // on the previous list.
                updateLiveDataRegistration(0, vmMemberList);


                if (vmMemberList != null) {
                    // read vm.memberList.getValue()
                    vmMemberListGet = vmMemberList.getValue();
                }
        }
        // 0xc covers flag 2, a new adapter, and flag 3, a full invalidate.
        if ((dirtyFlags & 0xcL) != 0) {

            // The adapter is applied before submitData within the same pass.
            com.kunminx.binding_recyclerview.binding_adapter.RecyclerViewBindingAdapter.setAdapter(this.recyclerView, adapter);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // vmMemberListGet is null when the vm, its memberList or the LiveData's value is null,
            // so null can reach submitData.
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
