/*
 * Locates the contacts layout's views, observes the view model's contactsList, and pushes the
 * adapter and the list into the RecyclerView. Each setter or observed change ORs a bit into
 * mDirtyFlags under the instance lock and requests a rebind. executeBindings later takes and
 * clears those bits together and reruns only the bindings whose inputs are dirty. Bit 0x8 is the
 * full refresh set by invalidateAll, which the constructor calls, so every binding runs at least
 * once.
 */
package com.bratetra.chart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.chart.BR;
import com.bratetra.chart.R;

public class FragmentAddFromContactsBindingImpl extends FragmentAddFromContactsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The views looked up only by id get fixed slots 2 to 4 in the bindings array. Slots 0 and
        // 1 hold the root and the recycler view, whose tags are cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.index_bar, 3);
        sViewsWithIds.put(R.id.tv_side_bar_hint, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAddFromContactsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAddFromContactsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for the observed contactsList. The casts require the
        // layout's views to have these types, or construction fails with ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (com.bratetra.common.widget.indexRecycleview.IndexBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit set, so the first pass applies both the adapter and the
        // list even if neither setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because the full-refresh bit already covers every
                // binding: a pending 0x4 becomes 0x8, and 0x8 matches both masks 0xb and 0xc.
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
        // Returns false for any variable id this layout does not declare, and nothing is stored.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.bratetra.chart.vm.AddCloudFriendVm) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.bratetra.common.adapter.BaseAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.bratetra.chart.vm.AddCloudFriendVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 falls in mask 0xb but not in 0xc, so a new view model rereads and resubmits
            // the list without reapplying the adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.bratetra.common.adapter.BaseAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x4 falls only in mask 0xc, so a new adapter is set on the recycler view without
            // resubmitting the list.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the contactsList registered by updateRegistration in
                // executeBindings; every other id returns false.
                return onChangeVmContactsList((com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.PersonBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmContactsList(com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.PersonBean>> VmContactsList, int fieldId) {
        // Only a change reported for all properties marks the list dirty. Returning true tells the
        // base class a rebind is needed.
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
            // Reading and clearing inside one lock means a change arriving mid-pass sets a fresh
            // bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bratetra.chart.vm.AddCloudFriendVm vm = mVm;
        com.bratetra.common.adapter.BaseAdapter adapter = mAdapter;
        java.util.List<com.bratetra.appBase.bean.PersonBean> vmContactsListGet = null;
        com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.PersonBean>> vmContactsList = null;

        if ((dirtyFlags & 0xbL) != 0) {



                if (vm != null) {
                    // read vm.contactsList
                    vmContactsList = vm.contactsList;
                }
                // Re-registering on every pass moves the observer to the current vm's
                // contactsList. When vm is null, null is registered and the old list stops being
                // watched.
                updateRegistration(0, vmContactsList);


                if (vmContactsList != null) {
                    // read vm.contactsList.get()
                    vmContactsListGet = vmContactsList.get();
                }
        }
        // Example: after only setAdapter the flags are 0x4; 0x4 & 0xb is 0, so the list step is
        // skipped, and 0x4 & 0xc is nonzero, so only the adapter is applied.
        if ((dirtyFlags & 0xcL) != 0) {

            com.kunminx.binding_recyclerview.binding_adapter.RecyclerViewBindingAdapter.setAdapter(this.recyclerView, adapter);
        }
        // Runs after the adapter step, so when both are dirty the recycler view already holds the
        // new adapter when the list is submitted. If vm or its list is null, null is submitted.
        if ((dirtyFlags & 0xbL) != 0) {

            com.bratetra.common.bindingAdapter.CommonBindingAdapter.submitData(this.recyclerView, vmContactsListGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.contactsList
        flag 1 (0x2L): vm
        flag 2 (0x4L): adapter
        flag 3 (0x8L): null
    flag mapping end*/
}
