/*
 * Keeps the recycler view and the refresh view in step with a MineVm and an adapter. Setting vm or
 * adapter, or a change reported by either State field of the vm, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then snapshots and clears those bits and updates only the
 * views whose inputs changed. The list State feeds CommonBindingAdapter.submitData, the Boolean
 * State feeds setRefreshDefault, and the adapter is applied directly. Every read or write of
 * mDirtyFlags happens under synchronized(this).
 */
package com.bratetra.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.mine.BR;

public class ActivityPersonalOrganizersBindingImpl extends ActivityPersonalOrganizersBinding  {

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

    /**
     * mapBindings fills a three-slot array: index 0 is the root LinearLayout, 1 the refresh view
     * and 2 the recycler view, matching the casts below.
     */
    public ActivityPersonalOrganizersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalOrganizersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for vm.personalOrganizersList, 1 for vm.mRefreshViewDefault.
        super(bindingComponent, root, 2
            , (com.bratetra.common.widget.FixRecyclerView) bindings[2]
            , (com.bratetra.common.widget.FixRefreshView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in every mask tested in executeBindings (0x17, 0x15, 0x16, 0x18),
                // so the next pass runs every branch. Assigning it rather than OR-ing drops bits
                // already pending, which the full pass covers anyway.
                mDirtyFlags = 0x10L;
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
            setVm((com.bratetra.mine.vm.MineVm) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.bratetra.mine.vm.MineVm Vm) {
        // Bit 0x4 lies inside both 0x15 and 0x16, so a new vm makes the next pass re-read both
        // State fields and move the observers onto them.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        // Bit 0x8 matches only 0x18. With nothing else pending, 0x8 & 0x17 is 0, so the recycler
        // gets the new adapter while submitData and setRefreshDefault are not called again.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    /**
     * Called when a State registered by updateRegistration reports a change; localFieldId is its
     * slot. Returning true makes the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmPersonalOrganizersList((com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.PersonalOrganizersBean>>) object, fieldId);
            case 1 :
                return onChangeVmMRefreshViewDefault((com.kunminx.architecture.ui.state.State<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPersonalOrganizersList(com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.PersonalOrganizersBean>> VmPersonalOrganizersList, int fieldId) {
        // Only a whole-object change (BR._all) counts; any other field id returns false and causes
        // no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMRefreshViewDefault(com.kunminx.architecture.ui.state.State<java.lang.Boolean> VmMRefreshViewDefault, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting the bits together under the lock means a change arriving mid-pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bratetra.mine.vm.MineVm vm = mVm;
        java.util.List<com.bratetra.appBase.bean.PersonalOrganizersBean> vmPersonalOrganizersListGet = null;
        com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.PersonalOrganizersBean>> vmPersonalOrganizersList = null;
        java.lang.Boolean vmMRefreshViewDefaultGet = null;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        com.kunminx.architecture.ui.state.State<java.lang.Boolean> vmMRefreshViewDefault = null;

        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (vm != null) {
                        // read vm.personalOrganizersList
                        vmPersonalOrganizersList = vm.personalOrganizersList;
                    }
                    // Moves the slot 0 listener to the current State. With a null vm this passes
                    // null and the slot is left unregistered.
                    updateRegistration(0, vmPersonalOrganizersList);


                    if (vmPersonalOrganizersList != null) {
                        // read vm.personalOrganizersList.get()
                        vmPersonalOrganizersListGet = vmPersonalOrganizersList.get();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (vm != null) {
                        // read vm.mRefreshViewDefault
                        vmMRefreshViewDefault = vm.mRefreshViewDefault;
                    }
                    updateRegistration(1, vmMRefreshViewDefault);


                    if (vmMRefreshViewDefault != null) {
                        // read vm.mRefreshViewDefault.get()
                        vmMRefreshViewDefaultGet = vmMRefreshViewDefault.get();
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.recyclerView.setAdapter(adapter);
        }
        // Uses the same mask that guarded reading the list, so a refresh-flag change alone (0x2)
        // does not resubmit the list.
        if ((dirtyFlags & 0x15L) != 0) {

            com.bratetra.common.bindingAdapter.CommonBindingAdapter.submitData(this.recyclerView, vmPersonalOrganizersListGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            com.bratetra.common.bindingAdapter.CommonBindingAdapter.setRefreshDefault(this.refreshView, vmMRefreshViewDefaultGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.personalOrganizersList
        flag 1 (0x2L): vm.mRefreshViewDefault
        flag 2 (0x4L): vm
        flag 3 (0x8L): adapter
        flag 4 (0x10L): null
    flag mapping end*/
}
