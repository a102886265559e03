/*
 * Binds a security-zone file screen to a MainVm and a RecyclerView adapter, and routes seven
 * button clicks to the vm. The setters store their value, set a dirty bit under the instance lock
 * and request a rebind. The vm's loneClickState, upLoadBtnText and fileBeanList report changes
 * through onFieldChange, which sets their bits. executeBindings clears the bits and updates only
 * what depends on them: a panel's visibility, one button's text, the adapter and the submitted
 * list. Click listeners are attached only on a full refresh, and each one forwards its fixed
 * source id to vm.onClickView through _internalCallbackOnClick.
 */
package com.bratetra.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.main.BR;
import com.bratetra.main.R;

/**
 * Implementing the callback Listener lets each click listener call back into
 * _internalCallbackOnClick with its own source id.
 */
public class FSecurityZoneBindingImpl extends FSecurityZoneBinding implements com.bratetra.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 8. Slots 0 and 9 to 16 have no id entry but are still read from
        // the bindings array in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.seekBar, 2);
        sViewsWithIds.put(R.id.tv_date, 3);
        sViewsWithIds.put(R.id.tv_export, 4);
        sViewsWithIds.put(R.id.tv_search, 5);
        sViewsWithIds.put(R.id.tv_size, 6);
        sViewsWithIds.put(R.id.tv_total, 7);
        sViewsWithIds.put(R.id.tv_used, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView9 is the panel whose visibility follows vm.loneClickState.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    /**
     * mboundView10 to mboundView16 each get one click callback; mboundView15 also shows
     * vm.upLoadBtnText.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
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
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FSecurityZoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FSecurityZoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: loneClickState (0), upLoadBtnText (1) and fileBeanList (2).
        super(bindingComponent, root, 3
            , (com.bratetra.common.widget.FixRecyclerView) bindings[1]
            , (android.widget.SeekBar) bindings[2]
            , (com.bratetra.common.widget.DrawableTextView) bindings[3]
            , (com.bratetra.common.widget.DrawableTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.bratetra.common.widget.DrawableTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        // The recycler's tag is cleared as well, like the other bound views.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.bratetra.main.generated.callback.OnClickListener(this, 1);
        // Each callback carries its own source id. Views 10 to 16 get callbacks 1 to 7 in order,
        // so a click on view 10 reports 1 and a click on view 16 reports 7.
        mCallback2 = new com.bratetra.main.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.bratetra.main.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.bratetra.main.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.bratetra.main.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.bratetra.main.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.bratetra.main.generated.callback.OnClickListener(this, 7);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit. It is the only bit that attaches the click
                // listeners, and every other mask includes it as well.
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
        // Returns false for any other variable id.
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
            // In this binding the vm is bit 0x8, not 0x4 as in the list-only layouts. It is part
            // of masks 0x29, 0x2a and 0x2c.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // The adapter is bit 0x10. Only the 0x30 mask tests it, so a new adapter triggers
            // nothing else.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Ids 0 and 1 are LiveData registered through updateLiveDataRegistration; id 2 is
                // a State registered through updateRegistration.
                return onChangeVmLoneClickState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmUpLoadBtnText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmFileBeanList((com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.FileBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmLoneClickState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmLoneClickState, int fieldId) {
        // Each handler marks its bit only for BR._all; other field ids return false without a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUpLoadBtnText(androidx.lifecycle.MutableLiveData<java.lang.String> VmUpLoadBtnText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFileBeanList(com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.FileBean>> VmFileBeanList, int fieldId) {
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
            // The bits are snapshotted and cleared under the lock, so a change during the pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bratetra.main.vm.MainVm vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmLoneClickState = null;
        java.lang.Boolean vmLoneClickStateGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmLoneClickStateGetValue = false;
        int vmLoneClickStateViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmUpLoadBtnText = null;
        java.lang.String vmUpLoadBtnTextGetValue = null;
        com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.FileBean>> vmFileBeanList = null;
        java.util.List<com.bratetra.appBase.bean.FileBean> vmFileBeanListGet = null;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;

        // 0x2f covers every bit except the adapter (0x10), so an adapter-only change skips all vm
        // reads.
        if ((dirtyFlags & 0x2fL) != 0) {


            // 0x29 = loneClickState | vm | full. A null LiveData or null value unboxes to false,
            // which gives View.GONE.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (vm != null) {
                        // read vm.loneClickState
                        vmLoneClickState = vm.loneClickState;
                    }
                    // Re-registers local id 0 against the current vm's LiveData, or against null
                    // when there is no vm.
                    updateLiveDataRegistration(0, vmLoneClickState);


                    if (vmLoneClickState != null) {
                        // read vm.loneClickState.getValue()
                        vmLoneClickStateGetValue = vmLoneClickState.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.loneClickState.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmLoneClickStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmLoneClickStateGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.loneClickState.getValue()) ? View.VISIBLE : View.GONE
                    vmLoneClickStateViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmLoneClickStateGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x2a = upLoadBtnText | vm | full. Example: upLoadBtnText emits, the flags are 0x2,
            // so only this block and the setText step run.
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (vm != null) {
                        // read vm.upLoadBtnText
                        vmUpLoadBtnText = vm.upLoadBtnText;
                    }
                    updateLiveDataRegistration(1, vmUpLoadBtnText);


                    // A null vm or LiveData leaves the text null, and that null is what setText
                    // receives.
                    if (vmUpLoadBtnText != null) {
                        // read vm.upLoadBtnText.getValue()
                        vmUpLoadBtnTextGetValue = vmUpLoadBtnText.getValue();
                    }
            }
            // 0x2c = fileBeanList | vm | full.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (vm != null) {
                        // read vm.fileBeanList
                        vmFileBeanList = vm.fileBeanList;
                    }
                    // fileBeanList is a State rather than LiveData, so it uses updateRegistration
                    // and is read with get().
                    updateRegistration(2, vmFileBeanList);


                    if (vmFileBeanList != null) {
                        // read vm.fileBeanList.get()
                        vmFileBeanListGet = vmFileBeanList.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            this.mboundView10.setOnClickListener(mCallback1);
            // The listeners are fixed objects from the constructor, so they are attached only on a
            // full refresh and not on later changes.
            this.mboundView11.setOnClickListener(mCallback2);
            this.mboundView12.setOnClickListener(mCallback3);
            this.mboundView13.setOnClickListener(mCallback4);
            this.mboundView14.setOnClickListener(mCallback5);
            this.mboundView15.setOnClickListener(mCallback6);
            this.mboundView16.setOnClickListener(mCallback7);
        }
        // The panel is shown only while loneClickState holds true.
        if ((dirtyFlags & 0x29L) != 0) {
            // api target 1

            this.mboundView9.setVisibility(vmLoneClickStateViewVISIBLEViewGONE);
        }
        // Sets mboundView15's text from upLoadBtnText.
        if ((dirtyFlags & 0x2aL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, vmUpLoadBtnTextGetValue);
        }
        // 0x30 = adapter | full. This runs before submitData in the same pass.
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 1

            this.recyclerView.setAdapter(adapter);
        }
        // This uses the same mask as the read block, so it submits the list read there, which may
        // be null.
        if ((dirtyFlags & 0x2cL) != 0) {
            // api target 1

            com.bratetra.common.bindingAdapter.CommonBindingAdapter.submitData(this.recyclerView, vmFileBeanListGet);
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

        // The vm is read once into a local. When no vm is set, a click does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // Passes the callback's source id (1 to 7) so the vm can tell which of the seven views
            // was clicked.
            vm.onClickView(sourceId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.loneClickState
        flag 1 (0x2L): vm.upLoadBtnText
        flag 2 (0x4L): vm.fileBeanList
        flag 3 (0x8L): vm
        flag 4 (0x10L): adapter
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
