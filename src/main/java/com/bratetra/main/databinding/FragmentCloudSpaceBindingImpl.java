/*
 * Connects a cloud-space screen layout to a MainVm and a RecyclerView adapter. Each setter and
 * each observed change sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes
 * and clears those bits, reads only the vm fields whose bits are set, re-registers observers on
 * them, and pushes the values to the views. Six views share click listeners, each tagged with its
 * own id, and every click is forwarded as that id to vm.onClickView.
 */
package com.bratetra.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.main.BR;
import com.bratetra.main.R;

public class FragmentCloudSpaceBindingImpl extends FragmentCloudSpaceBinding implements com.bratetra.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout view id to its slot in the bindings array filled by mapBindings. Slots
        // 1 to 8 go to the superclass fields, and slots 0, 9 and 10 are kept as the mboundView
        // fields here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 1);
        sViewsWithIds.put(R.id.ll_empty, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.tv_cloud_space, 4);
        sViewsWithIds.put(R.id.tv_delete, 5);
        sViewsWithIds.put(R.id.tv_empty, 6);
        sViewsWithIds.put(R.id.tv_select_all, 7);
        sViewsWithIds.put(R.id.tv_subsequent, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentCloudSpaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, covering slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCloudSpaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: id 0 is cloudFileList and id 1 is
        // downLoadBtnText, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.bratetra.common.widget.FixRecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.bratetra.common.widget.DrawableTextView) bindings[5]
            , (com.bratetra.common.widget.DrawableTextView) bindings[6]
            , (com.bratetra.common.widget.DrawableTextView) bindings[7]
            , (com.bratetra.common.widget.DrawableTextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the view's tag once the view has been located, so the view keeps no lookup
        // marker.
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.bratetra.main.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.bratetra.main.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.bratetra.main.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.bratetra.main.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.bratetra.main.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.bratetra.main.generated.callback.OnClickListener(this, 6);
        // The first pass runs with flag 0x10, which wires the click listeners and reads every vm
        // field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x10 is inside every mask checked in
                // executeBindings (0x15, 0x16, 0x17, 0x18), so every branch runs; for example,
                // 0x10 & 0x18 is not zero, so the adapter is set again.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than vm or adapter, so the caller can tell the variable
        // does not belong to this layout.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.bratetra.main.vm.MainVm) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.bratetra.main.vm.MainVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 is in masks 0x15, 0x16 and 0x17, so a new vm makes both of its fields be
            // read again and their observers be moved to the new objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x8 only appears in mask 0x18, so a new adapter reruns just
            // recyclerView.setAdapter.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCloudFileList((com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.CloudFileBean>>) object, fieldId);
            case 1 :
                return onChangeVmDownLoadBtnText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCloudFileList(com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.CloudFileBean>> VmCloudFileList, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; a change reported for one named
        // property returns false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDownLoadBtnText(androidx.lifecycle.MutableLiveData<java.lang.String> VmDownLoadBtnText, int fieldId) {
        // Same rule as for the list: only BR._all sets bit 0x2.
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
            // Takes the bits and resets them under the lock, so a change that arrives while views
            // are updating sets new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bratetra.main.vm.MainVm vm = mVm;
        java.util.List<com.bratetra.appBase.bean.CloudFileBean> vmCloudFileListGet = null;
        com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.CloudFileBean>> vmCloudFileList = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmDownLoadBtnText = null;
        java.lang.String vmDownLoadBtnTextGetValue = null;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;

        // 0x17 covers the list, the button text, the vm and a full invalidate; an adapter-only
        // change (0x8) skips all vm reads.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (vm != null) {
                        // read vm.cloudFileList
                        vmCloudFileList = vm.cloudFileList;
                    }
                    // Moves observer slot 0 to the current list state. When vm is null, null is
                    // passed and the previously observed object is released.
                    updateRegistration(0, vmCloudFileList);


                    if (vmCloudFileList != null) {
                        // read vm.cloudFileList.get()
                        vmCloudFileListGet = vmCloudFileList.get();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (vm != null) {
                        // read vm.downLoadBtnText
                        vmDownLoadBtnText = vm.downLoadBtnText;
                    }
                    // The LiveData version of the same step: slot 1 now tracks the current
                    // downLoadBtnText, or nothing when vm is null.
                    updateLiveDataRegistration(1, vmDownLoadBtnText);


                    if (vmDownLoadBtnText != null) {
                        // read vm.downLoadBtnText.getValue()
                        vmDownLoadBtnTextGetValue = vmDownLoadBtnText.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.mboundView10.setOnClickListener(mCallback2);
            // Runs only after invalidateAll. The callbacks are final, so the listeners only need
            // to be attached on a full pass.
            this.mboundView9.setOnClickListener(mCallback1);
            this.tvDelete.setOnClickListener(mCallback4);
            this.tvEmpty.setOnClickListener(mCallback6);
            this.tvSelectAll.setOnClickListener(mCallback3);
            this.tvSubsequent.setOnClickListener(mCallback5);
        }
        // Shows the button text from downLoadBtnText; the text becomes null when vm, the LiveData
        // or its value is null.
        if ((dirtyFlags & 0x16L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, vmDownLoadBtnTextGetValue);
        }
        // The adapter is set before submitData below, so on a full pass the list reaches the new
        // adapter.
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            this.recyclerView.setAdapter(adapter);
        }
        // With no vm or an empty state, null is passed to submitData.
        if ((dirtyFlags & 0x15L) != 0) {
            // api target 1

            com.bratetra.common.bindingAdapter.CommonBindingAdapter.submitData(this.recyclerView, vmCloudFileListGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.bratetra.main.vm.MainVm vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;

        // mVm is copied to a local once, so a vm changed mid-click is not read twice; a click
        // while no vm is set does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {

            vm.onClickView(sourceId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.cloudFileList
        flag 1 (0x2L): vm.downLoadBtnText
        flag 2 (0x4L): vm
        flag 3 (0x8L): adapter
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
