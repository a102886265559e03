package com.bratetra.chart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.chart.BR;

public class ActivityBlacklistBindingImpl extends ActivityBlacklistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The include <data> entries tell the Android resources linker to add the
        // variables to the view data bindings when it creates the bindings.
        // This allows the variables to be set when this layout is used for merges,
        // includes, or empty bindings in a different layout.
        sViewsWithIds = null;
        // Stub views are views that will be replaced by a ViewStub to implement a
        // conditionally included View. If a view retrieved from 'sViewsWithIds' is
        // a stub view, its id will be used to find a replacement.
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityBlacklistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of view slots read from the layout: bindings[0] the root
        // LinearLayout, bindings[1] the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityBlacklistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: slot 0 holds vm.blacklistFriends.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) is part of both masks in executeBindings, so a full invalidate
                // reruns every binding.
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
            setVm((com.bratetra.chart.vm.BlacklistVM) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.bratetra.common.adapter.BaseAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.bratetra.chart.vm.BlacklistVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.bratetra.common.adapter.BaseAdapter Adapter) {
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
                return onChangeVmBlacklistFriends((androidx.lifecycle.MutableLiveData<java.util.List<com.bratetra.appBase.bean.FriendBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmBlacklistFriends(androidx.lifecycle.MutableLiveData<java.util.List<com.bratetra.appBase.bean.FriendBean>> VmBlacklistFriends, int fieldId) {
        // Only a whole-value change (BR._all) marks the list dirty.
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
        // Flags are copied and cleared under the lock, so a setter called during binding is picked
        // up by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bratetra.chart.vm.BlacklistVM vm = mVm;
        androidx.lifecycle.MutableLiveData<java.util.List<com.bratetra.appBase.bean.FriendBean>> vmBlacklistFriends = null;
        java.util.List<com.bratetra.appBase.bean.FriendBean> vmBlacklistFriendsGetValue = null;
        com.bratetra.common.adapter.BaseAdapter adapter = mAdapter;

        // 0xb covers bit 0 (list value), bit 1 (vm) and bit 3 (invalidate).
        if ((dirtyFlags & 0xbL) != 0) {



                if (vm != null) {
                    // read vm.blacklistFriends
                    vmBlacklistFriends = vm.blacklistFriends;
                }
                // This runs even when vm is null, so the old LiveData stops being observed.
                updateLiveDataRegistration(0, vmBlacklistFriends);


                if (vmBlacklistFriends != null) {
                    // read vm.blacklistFriends.getValue()
                    vmBlacklistFriendsGetValue = vmBlacklistFriends.getValue();
                }
        }
        // 0xc covers bit 2 (adapter) and bit 3 (invalidate).
        if ((dirtyFlags & 0xcL) != 0) {

            // The adapter is set before the data is submitted, so the list goes to the current
            // adapter.
            com.kunminx.binding_recyclerview.binding_adapter.RecyclerViewBindingAdapter.setAdapter(this.recyclerView, adapter);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.bratetra.common.bindingAdapter.CommonBindingAdapter.submitData(this.recyclerView, vmBlacklistFriendsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.blacklistFriends
        flag 1 (0x2L): vm
        flag 2 (0x4L): adapter
        flag 3 (0x8L): null
    flag mapping end*/
}
