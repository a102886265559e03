/*
 * Binds the activity_forward_select_friend layout, tying a recycler view to an adapter variable
 * and to the friend list inside a ForwardSelectFriendVm. Four dirty bits drive it: 0x1 friendList
 * content, 0x2 adapter, 0x4 vm and 0x8 full rebind. The setters set their bits, and a LiveData
 * change reaches onChangeVmFriendList through observed slot 0. executeBindings clears the bits
 * and, per bit group, re-registers the observer, sets the adapter and submits the current list.
 * All flag access happens under synchronized(this).
 */
package com.bratetra.chart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.chart.BR;
import com.bratetra.chart.R;

public class ActivityForwardSelectFriendBindingImpl extends ActivityForwardSelectFriendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the recycler view and slot 2 the select_group_lin layout; slot 0 is the root.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.select_group_lin, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityForwardSelectFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityForwardSelectFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 is vm.friendList, registered in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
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
                // Sets only the full-rebind bit 0x8, so the first pass matches both masks 0xd and
                // 0xa and does every step.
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
        // Accepts the adapter and vm ids; any other id returns false.
        if (BR.adapter == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.bratetra.chart.vm.ForwardSelectFriendVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 is in mask 0xa only, so an adapter change re-sets the adapter without
            // re-reading the list.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setVm(@Nullable com.bratetra.chart.vm.ForwardSelectFriendVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 is in mask 0xd, so a new vm re-reads vm.friendList and moves the LiveData
            // observer to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmFriendList((androidx.lifecycle.MutableLiveData<java.util.List<com.bratetra.chart.db.entity.FriendEntity>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmFriendList(androidx.lifecycle.MutableLiveData<java.util.List<com.bratetra.chart.db.entity.FriendEntity>> VmFriendList, int fieldId) {
        // Only a whole-object change (BR._all) marks the list dirty and returns true; any other
        // field id is ignored.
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
            mDirtyFlags = 0;
        }
        // The variables are read after the flags are cleared; the list fields stay null unless
        // mask 0xd matches.
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        androidx.lifecycle.MutableLiveData<java.util.List<com.bratetra.chart.db.entity.FriendEntity>> vmFriendList = null;
        java.util.List<com.bratetra.chart.db.entity.FriendEntity> vmFriendListGetValue = null;
        com.bratetra.chart.vm.ForwardSelectFriendVm vm = mVm;

        // 0xd is 0x1, 0x4 and 0x8 together. For example, setVm leaves flags 0x4, and 0x4 & 0xd =
        // 0x4, so this block runs, while 0x4 & 0xa = 0 skips the adapter step.
        if ((dirtyFlags & 0xdL) != 0) {

                if (vm != null) {
                    // read vm.friendList
                    vmFriendList = vm.friendList;
                }
                // Points observed slot 0 at the current LiveData; passing null when vm is null
                // leaves no list observed.
                updateLiveDataRegistration(0, vmFriendList);


                // The list stays null when vm, its LiveData or the LiveData's value is null, and
                // that null is what gets submitted.
                if (vmFriendList != null) {
                    // read vm.friendList.getValue()
                    vmFriendListGetValue = vmFriendList.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            com.kunminx.binding_recyclerview.binding_adapter.RecyclerViewBindingAdapter.setAdapter(this.recyclerView, adapter);
        }
        // Runs after the adapter step, so when both are dirty, as on the first pass with 0x8, the
        // list is submitted once the new adapter is set.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            com.bratetra.common.bindingAdapter.CommonBindingAdapter.submitData(this.recyclerView, vmFriendListGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.friendList
        flag 1 (0x2L): adapter
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
