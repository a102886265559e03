/*
 * Binds the folder details layout to a MainVm and a RecyclerView adapter. The view model's
 * fileBeanList, a State field, goes to recyclerView through submitData, and the adapter is set on
 * the same list. Clicks on six views go through numbered callbacks to vm.onClickView with their
 * number. Setters and the field-change callback only set bits in mDirtyFlags under the lock.
 * executeBindings takes and clears those bits and updates just the parts they name.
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
 * Each OnClickListener built in the constructor holds this binding and a number, and a click
 * arrives in _internalCallbackOnClick as that sourceId.
 */
public class ActivityFolderDetailsBindingImpl extends ActivityFolderDetailsBinding implements com.bratetra.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_bottom, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.tv_all, 3);
        sViewsWithIds.put(R.id.tv_file_date, 4);
        sViewsWithIds.put(R.id.tv_file_size, 5);
        sViewsWithIds.put(R.id.tv_path, 6);
        sViewsWithIds.put(R.id.tv_share, 7);
        // Views with an id but no binding expression take slots 1 to 8; the four text views
        // without ids sit in slots 9 to 12, found by their layout tags.
        sViewsWithIds.put(R.id.v_line, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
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

    public ActivityFolderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: root 0, the eight id views 1 to 8 and the four tagged text views 9 to
        // 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityFolderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, fileBeanList in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (com.bratetra.common.widget.FixRecyclerView) bindings[2]
            , (com.bratetra.common.widget.DrawableTextView) bindings[3]
            , (com.bratetra.common.widget.DrawableTextView) bindings[4]
            , (com.bratetra.common.widget.DrawableTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.bratetra.common.widget.DrawableTextView) bindings[7]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        // These tags were only needed by mapBindings to locate the views, so they are cleared once
        // the fields hold them.
        this.mboundView12.setTag(null);
        this.recyclerView.setTag(null);
        this.tvAll.setTag(null);
        this.tvShare.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.bratetra.main.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.bratetra.main.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.bratetra.main.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.bratetra.main.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.bratetra.main.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.bratetra.main.generated.callback.OnClickListener(this, 6);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 is in every mask in executeBindings (0x8, 0xa, 0xd), so a full rebind
                // attaches the listeners, sets the adapter and submits the list.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids other than adapter and vm.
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
            // Bit 1 matches only mask 0xa, so a new adapter just resets recyclerView's adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setVm(@Nullable com.bratetra.main.vm.MainVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 2 is in mask 0xd, so a new view model makes the next pass read its fileBeanList
            // and move the observer over to it; the click listeners are not reattached because
            // they read mVm at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the fileBeanList registered in executeBindings; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmFileBeanList((com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.FileBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmFileBeanList(com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.FileBean>> VmFileBeanList, int fieldId) {
        // Only a whole-object change notice marks the list dirty; returning true asks for a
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
        synchronized(this) {
            // Taking and clearing the flags together lets changes made during the pass set new
            // bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bratetra.main.vm.MainVm vm = mVm;
        com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.FileBean>> vmFileBeanList = null;
        java.util.List<com.bratetra.appBase.bean.FileBean> vmFileBeanListGet = null;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;

        // 0xd is the full-rebind bit, the view model bit and the list bit. Example: a list change
        // alone gives dirtyFlags 0x1, so the list is re-read and submitted while the listeners and
        // the adapter are left alone.
        if ((dirtyFlags & 0xdL) != 0) {



                if (vm != null) {
                    // read vm.fileBeanList
                    vmFileBeanList = vm.fileBeanList;
                }
                // With no view model this registers null, dropping the listener on any earlier
                // list, and null is submitted below.
                updateRegistration(0, vmFileBeanList);


                if (vmFileBeanList != null) {
                    // read vm.fileBeanList.get()
                    vmFileBeanListGet = vmFileBeanList.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.mboundView9.setOnClickListener(mCallback2);
            // Listeners are set only on a full rebind, which the constructor triggers through
            // invalidateAll, so they stay in place for the life of the binding.
            this.mboundView10.setOnClickListener(mCallback3);
            this.mboundView11.setOnClickListener(mCallback4);
            this.mboundView12.setOnClickListener(mCallback6);
            this.tvAll.setOnClickListener(mCallback5);
            this.tvShare.setOnClickListener(mCallback1);
        }
        // On a full rebind this runs before submitData, so the list reaches recyclerView after its
        // adapter is set.
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            this.recyclerView.setAdapter(adapter);
        }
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

        // mVm is read once per click, so a click made while no view model is set is dropped.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // Example: a tap on tvAll calls onClickView(5), and a tap on tvShare calls
            // onClickView(1).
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
