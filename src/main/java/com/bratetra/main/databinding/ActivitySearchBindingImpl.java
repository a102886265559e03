/*
 * Concrete binding for activity_search. It puts the adapter on recyclerView, feeds it the list
 * held in vm.fileBeanList, and routes taps on four TextViews to vm.onClickView. fileBeanList is
 * the single observed field, registered in slot 0. When that State reports a change, onFieldChange
 * sets flag 0x1 and the next pass re-reads and submits the list. The setters set 0x2 for the
 * adapter and 0x4 for vm, and invalidateAll sets 0x8, which alone attaches the click listeners.
 * executeBindings snapshots and clears the flags, then runs each block whose mask overlaps them.
 */
package com.bratetra.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.main.BR;
import com.bratetra.main.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding implements com.bratetra.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // et_search is slot 1 and recyclerView slot 2; the four clickable text views cast from
        // slots 3 to 6 have no id entry.
        sViewsWithIds.put(R.id.et_search, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots in all, with the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, which updateRegistration later points at vm.fileBeanList.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (com.bratetra.common.widget.FixRecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.bratetra.main.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.bratetra.main.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.bratetra.main.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.bratetra.main.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings (0xd, 0x8, 0xa), so a full
                // invalidation redoes all work.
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
        // Ids other than adapter and vm return false without touching the binding.
        if (BR.adapter == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.bratetra.main.vm.MainVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x2 matches only the 0xa mask, so the adapter is reinstalled but the list is not
            // resubmitted.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setVm(@Nullable com.bratetra.main.vm.MainVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 matches 0xd: a new vm means re-reading fileBeanList and re-registering slot 0 on
            // it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the fileBeanList State; any other slot returns false.
                return onChangeVmFileBeanList((com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.FileBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmFileBeanList(com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.FileBean>> VmFileBeanList, int fieldId) {
        // Only BR._all counts as a change; any other property id leaves the flags alone and
        // returns false.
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
            // The flags are taken and reset under the lock, so changes during the pass mark bits
            // for the next one.
            mDirtyFlags = 0;
        }
        com.bratetra.main.vm.MainVm vm = mVm;
        com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.FileBean>> vmFileBeanList = null;
        java.util.List<com.bratetra.appBase.bean.FileBean> vmFileBeanListGet = null;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;

        // 0xd is list (0x1), vm (0x4) and all (0x8) together. For example, dirtyFlags 0x4 & 0xd =
        // 0x4, so the new vm's list is read.
        if ((dirtyFlags & 0xdL) != 0) {



                if (vm != null) {
                    // read vm.fileBeanList
                    vmFileBeanList = vm.fileBeanList;
                }
                // Points slot 0 at the current State, or at null when vm is null, so a State
                // replaced along with an old vm no longer marks this binding.
                updateRegistration(0, vmFileBeanList);


                // A null State leaves vmFileBeanListGet null, and submitData then receives that
                // null.
                if (vmFileBeanList != null) {
                    // read vm.fileBeanList.get()
                    vmFileBeanListGet = vmFileBeanList.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.mboundView3.setOnClickListener(mCallback1);
            // Callbacks 1 to 4 go to mboundView3 to mboundView6 in order, so a tap on mboundView4
            // reaches onClickView(2).
            this.mboundView4.setOnClickListener(mCallback2);
            this.mboundView5.setOnClickListener(mCallback3);
            this.mboundView6.setOnClickListener(mCallback4);
        }
        // 0xa is adapter (0x2) and all (0x8) together.
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            this.recyclerView.setAdapter(adapter);
        }
        // This block comes after the adapter block, so in a pass where both run, the list goes to
        // the newly set adapter.
        if ((dirtyFlags & 0xdL) != 0) {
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

        vmJavaLangObjectNull = (vm) != (null);
        // Taps with no vm set are dropped.
        if (vmJavaLangObjectNull) {


            vm.onClickView(sourceId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.fileBeanList
        flag 1 (0x2L): adapter
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
