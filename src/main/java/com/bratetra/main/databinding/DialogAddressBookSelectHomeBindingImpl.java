/*
 * Drives two lists in this dialog layout: adapter1 and vm.personList go to recyclerViewPerson, and
 * adapter2 and vm.groupList go to recyclerViewGroup. Each list is a State observed in its own
 * slot, 0 for personList and 1 for groupList. A change sets that list's flag, and the next
 * executeBindings pass re-reads it and calls submitData. The setters mark 0x4, 0x8 and 0x10 for
 * adapter1, adapter2 and vm, and invalidateAll sets 0x20, which every mask includes. The other
 * mapped views are handed to the superclass constructor and nothing is bound to them here.
 */
package com.bratetra.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.main.BR;
import com.bratetra.main.R;

public class DialogAddressBookSelectHomeBindingImpl extends DialogAddressBookSelectHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The nine views with ids take slots 1 to 9 in this order, which must match the casts in
        // the private constructor; the root is slot 0.
        sViewsWithIds.put(R.id.lin, 1);
        sViewsWithIds.put(R.id.lin_local_file, 2);
        sViewsWithIds.put(R.id.lin_security_zone, 3);
        sViewsWithIds.put(R.id.recyclerView_group, 4);
        sViewsWithIds.put(R.id.recyclerView_person, 5);
        sViewsWithIds.put(R.id.tv_local_file, 6);
        sViewsWithIds.put(R.id.tv_security_zone, 7);
        sViewsWithIds.put(R.id.tv_share_cancel, 8);
        sViewsWithIds.put(R.id.tv_share_submit, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public DialogAddressBookSelectHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogAddressBookSelectHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 for personList and slot 1 for groupList.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.bratetra.common.widget.FixRecyclerView) bindings[4]
            , (com.bratetra.common.widget.FixRecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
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
                // 0x20 is in all four masks (0x31, 0x32, 0x24, 0x28), so a full invalidation sets
                // both adapters and submits both lists.
                mDirtyFlags = 0x20L;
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
        // Only adapter1, adapter2 and vm are accepted; any other id returns false.
        if (BR.adapter1 == variableId) {
            setAdapter1((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.adapter2 == variableId) {
            setAdapter2((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.bratetra.main.vm.MainVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter1(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter1) {
        this.mAdapter1 = Adapter1;
        synchronized(this) {
            // 0x4 matches only 0x24, the recyclerViewPerson adapter block.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter1);
        super.requestRebind();
    }
    public void setAdapter2(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter2) {
        this.mAdapter2 = Adapter2;
        synchronized(this) {
            // 0x8 matches only 0x28, the recyclerViewGroup adapter block.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.adapter2);
        super.requestRebind();
    }
    public void setVm(@Nullable com.bratetra.main.vm.MainVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 matches 0x31 and 0x32: both States are re-read and re-registered from the new
            // vm, and neither adapter is reinstalled.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot numbers follow the updateRegistration calls in executeBindings, with 0 for
            // personList and 1 for groupList.
            case 0 :
                return onChangeVmPersonList((com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.PersonBean>>) object, fieldId);
            case 1 :
                return onChangeVmGroupList((com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.GroupBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPersonList(com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.PersonBean>> VmPersonList, int fieldId) {
        // Only BR._all marks personList dirty (0x1); other ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmGroupList(com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.GroupBean>> VmGroupList, int fieldId) {
        // Same rule for groupList, using flag 0x2.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and reset under the lock, so a bit set during the pass waits for the next one.
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapter1 = mAdapter1;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter2 = mAdapter2;
        com.bratetra.main.vm.MainVm vm = mVm;
        java.util.List<com.bratetra.appBase.bean.PersonBean> vmPersonListGet = null;
        com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.PersonBean>> vmPersonList = null;
        java.util.List<com.bratetra.appBase.bean.GroupBean> vmGroupListGet = null;
        com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.GroupBean>> vmGroupList = null;

        // 0x31 is personList, vm and all together. For example, a personList change gives 0x1 &
        // 0x31 = 0x1 but 0x1 & 0x32 = 0, so only the person list is refreshed.
        if ((dirtyFlags & 0x31L) != 0) {



                if (vm != null) {
                    // read vm.personList
                    vmPersonList = vm.personList;
                }
                // Points slot 0 at the current State, or clears it when vm is null.
                updateRegistration(0, vmPersonList);


                // A null State leaves the list null for submitData.
                if (vmPersonList != null) {
                    // read vm.personList.get()
                    vmPersonListGet = vmPersonList.get();
                }
        }
        // 0x32 is groupList, vm and all together.
        if ((dirtyFlags & 0x32L) != 0) {



                if (vm != null) {
                    // read vm.groupList
                    vmGroupList = vm.groupList;
                }
                // Slot 1 tracks groupList the same way slot 0 tracks personList.
                updateRegistration(1, vmGroupList);


                if (vmGroupList != null) {
                    // read vm.groupList.get()
                    vmGroupListGet = vmGroupList.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x24L) != 0) {
            // api target 1

            com.kunminx.binding_recyclerview.binding_adapter.RecyclerViewBindingAdapter.setAdapter(this.recyclerViewPerson, adapter1);
        }
        // This block follows the person adapter block, so in a pass where both run, the list
        // reaches the newly set adapter.
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            com.bratetra.common.bindingAdapter.CommonBindingAdapter.submitData(this.recyclerViewPerson, vmPersonListGet);
        }
        // 0x28 is adapter2 and all together.
        if ((dirtyFlags & 0x28L) != 0) {
            // api target 1

            com.kunminx.binding_recyclerview.binding_adapter.RecyclerViewBindingAdapter.setAdapter(this.recyclerViewGroup, adapter2);
        }
        // The group list is submitted after its own adapter block, in the same order as the person
        // list.
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 1

            com.bratetra.common.bindingAdapter.CommonBindingAdapter.submitData(this.recyclerViewGroup, vmGroupListGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.personList
        flag 1 (0x2L): vm.groupList
        flag 2 (0x4L): adapter1
        flag 3 (0x8L): adapter2
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
