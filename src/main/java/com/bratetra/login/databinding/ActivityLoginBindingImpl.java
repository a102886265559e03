/*
 * Binds a VMLogin and a RecyclerView adapter to the login layout: the key list, the count text and
 * the refresh flag, each a State field of the view model, plus the adapter of the list. Setters
 * and field-change callbacks only set bits in mDirtyFlags under the object lock and ask for a
 * rebind. executeBindings later takes and clears those bits in one step, reads just the parts they
 * name, re-registers the observed State fields, and pushes the values to the views. The flag
 * mapping at the end of the class names each bit.
 */
package com.bratetra.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.login.BR;
import com.bratetra.login.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression sit in slots 4 to 8 of the bindings array;
        // slots 0 to 3 hold the root, the count text, refreshView and the list, which mapBindings
        // finds by their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_switch, 4);
        sViewsWithIds.put(R.id.lin_local_data, 5);
        sViewsWithIds.put(R.id.tv_save_ble, 6);
        sViewsWithIds.put(R.id.refresh_list, 7);
        sViewsWithIds.put(R.id.iv_refresh, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the size of the bindings array, one slot for each index 0 to 8 used in the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields: the key list (id 0), the count text (id 1) and the refresh flag
        // (id 2).
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.bratetra.common.widget.FixRefreshView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag was only needed by mapBindings to locate this view, so clearing it leaves the
        // view's tag free; the root is marked through setRootTag instead.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.refreshView.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 5 is set, and every mask tested in executeBindings (0x2f, 0x29, 0x2a,
                // 0x2c, 0x30) contains 0x20, so the next pass refreshes every view; assigning
                // rather than OR-ing loses nothing because this bit already covers all others.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment any bit is set until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than vm and adapter, so the caller can tell the variable
        // does not belong to this layout.
        if (BR.vm == variableId) {
            setVm((com.bratetra.login.vm.VMLogin) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.bratetra.login.vm.VMLogin Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 3 is part of masks 0x29, 0x2a and 0x2c, so a new view model makes the next pass
            // re-read all three of its fields and move the observers over to them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 4 appears only in mask 0x30, so a new adapter just resets the list's adapter and
            // reads nothing from the view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for the key
        // list, 1 for the count text, 2 for the refresh flag; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmEDeviceList((com.kunminx.architecture.ui.state.State<java.util.List<com.inuker.bluetooth.library.search.SearchResult>>) object, fieldId);
            case 1 :
                return onChangeVmTotal((com.kunminx.architecture.ui.state.State<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmMRefreshViewDefault((com.kunminx.architecture.ui.state.State<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmEDeviceList(com.kunminx.architecture.ui.state.State<java.util.List<com.inuker.bluetooth.library.search.SearchResult>> VmEDeviceList, int fieldId) {
        // Only a whole-object change notice marks the field dirty; returning true tells the caller
        // that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTotal(com.kunminx.architecture.ui.state.State<java.lang.String> VmTotal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMRefreshViewDefault(com.kunminx.architecture.ui.state.State<java.lang.Boolean> VmMRefreshViewDefault, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means a change that arrives while the views
            // are being set raises new bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bratetra.login.vm.VMLogin vm = mVm;
        com.kunminx.architecture.ui.state.State<java.util.List<com.inuker.bluetooth.library.search.SearchResult>> vmEDeviceList = null;
        java.util.List<com.inuker.bluetooth.library.search.SearchResult> vmEDeviceListGet = null;
        com.kunminx.architecture.ui.state.State<java.lang.String> vmTotal = null;
        java.lang.String vmTotalGet = null;
        com.kunminx.architecture.ui.state.State<java.lang.Boolean> vmMRefreshViewDefault = null;
        java.lang.Boolean vmMRefreshViewDefaultGet = null;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;

        // Example: only vm.total changed, so dirtyFlags is 0x2; 0x2f and 0x2a match but 0x29 and
        // 0x2c do not, so only the count text is read and set.
        if ((dirtyFlags & 0x2fL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                    if (vm != null) {
                        // read vm.eDeviceList
                        vmEDeviceList = vm.eDeviceList;
                    }
                    // With no view model this registers null, which drops the listener on any
                    // earlier list, and the list passed on below stays null.
                    updateRegistration(0, vmEDeviceList);


                    if (vmEDeviceList != null) {
                        // read vm.eDeviceList.get()
                        vmEDeviceListGet = vmEDeviceList.get();
                    }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (vm != null) {
                        // read vm.total
                        vmTotal = vm.total;
                    }
                    updateRegistration(1, vmTotal);


                    if (vmTotal != null) {
                        // read vm.total.get()
                        vmTotalGet = vmTotal.get();
                    }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (vm != null) {
                        // read vm.mRefreshViewDefault
                        vmMRefreshViewDefault = vm.mRefreshViewDefault;
                    }
                    updateRegistration(2, vmMRefreshViewDefault);


                    if (vmMRefreshViewDefault != null) {
                        // read vm.mRefreshViewDefault.get()
                        vmMRefreshViewDefaultGet = vmMRefreshViewDefault.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x2aL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmTotalGet);
        }
        // On a full rebind this runs before submitData, so the list reaches the RecyclerView after
        // its adapter is in place.
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 1

            this.mboundView3.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // api target 1

            com.bratetra.common.bindingAdapter.CommonBindingAdapter.submitData(this.mboundView3, vmEDeviceListGet);
        }
        // A null view model or flag passes null to setRefreshDefault.
        if ((dirtyFlags & 0x2cL) != 0) {
            // api target 1

            com.bratetra.common.bindingAdapter.CommonBindingAdapter.setRefreshDefault(this.refreshView, vmMRefreshViewDefaultGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.eDeviceList
        flag 1 (0x2L): vm.total
        flag 2 (0x4L): vm.mRefreshViewDefault
        flag 3 (0x8L): vm
        flag 4 (0x10L): adapter
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
