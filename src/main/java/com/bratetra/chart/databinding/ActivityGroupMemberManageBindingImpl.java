/*
 * Binds the group-member manage screen to a GroupMemberManageVm and a RecyclerView.Adapter, and
 * drives a single recyclerView. setVm and setAdapter set bits in mDirtyFlags and request a rebind.
 * onFieldChange sets a bit when the observed friendList LiveData changes. executeBindings copies
 * and clears the flags under the lock, then sets the adapter and submits the friend list value
 * according to which bits were set.
 */
package com.bratetra.chart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.chart.BR;

public class ActivityGroupMemberManageBindingImpl extends ActivityGroupMemberManageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every view this binding uses is located by tag: the root LinearLayout in
        // slot 0 and recyclerView in slot 1.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGroupMemberManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the size of the bindings array: root plus list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityGroupMemberManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is vm.friendList.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that mapBindings relied on to locate the views.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets flag 0x8 so the first pass applies both the adapter and the list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 is enough, because 0xb and 0xc both include it.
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
        // Unknown ids return false. A value of the wrong type throws on the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.bratetra.chart.vm.GroupMemberManageVm) variable);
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
    public void setVm(@Nullable com.bratetra.chart.vm.GroupMemberManageVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 0x2 matches only mask 0xb: the friend list is re-read and re-observed, and the
            // adapter is not reset.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Flag 0x4 matches only mask 0xc: the adapter is set again, and the list is not
            // resubmitted.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmFriendList((androidx.lifecycle.MutableLiveData<java.util.List<com.bratetra.chart.db.entity.FriendEntity>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmFriendList(androidx.lifecycle.MutableLiveData<java.util.List<com.bratetra.chart.db.entity.FriendEntity>> VmFriendList, int fieldId) {
        // Only a whole-value change marks flag 0x1. Returning true makes the base class schedule a
        // rebind.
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
        // A setter that runs after this block sets a new bit and schedules another pass, so no
        // change is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bratetra.chart.vm.GroupMemberManageVm vm = mVm;
        java.util.List<com.bratetra.chart.db.entity.FriendEntity> vmFriendListGet = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.bratetra.chart.db.entity.FriendEntity>> vmFriendList = null;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;

        // 0xb is flags 0x1, 0x2 and 0x8. Example: a friend list update alone gives 0x1, which
        // passes 0xb but not 0xc, so only submitData runs.
        if ((dirtyFlags & 0xbL) != 0) {



                if (vm != null) {
                    // read vm.friendList
                    vmFriendList = vm.friendList;
                }
                // Called even when vmFriendList is null, so that a vm change releases the observer
                // on the old LiveData.
                updateLiveDataRegistration(0, vmFriendList);


                if (vmFriendList != null) {
                    // read vm.friendList.getValue()
                    vmFriendListGet = vmFriendList.getValue();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs before submitData in the same pass.
            com.kunminx.binding_recyclerview.binding_adapter.RecyclerViewBindingAdapter.setAdapter(this.recyclerView, adapter);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Receives null when the vm, its friendList or the current value is null.
            com.bratetra.common.bindingAdapter.CommonBindingAdapter.submitData(this.recyclerView, vmFriendListGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.friendList
        flag 1 (0x2L): vm
        flag 2 (0x4L): adapter
        flag 3 (0x8L): null
    flag mapping end*/
}
