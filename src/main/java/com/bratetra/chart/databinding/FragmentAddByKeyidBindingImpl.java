/*
 * Binds a layout holding a confirm button, a text field, a recycler view and a label to two
 * variables, adapter and vm, and keeps the recycler view's data in step with vm.searchResultList.
 * Setters raise bits in mDirtyFlags (0x1 list value changed, 0x2 adapter, 0x4 vm, 0x8 full
 * refresh) and request a rebind. executeBindings then re-runs only the steps whose mask those bits
 * hit. The LiveData is observed through slot 0, whose change callback raises 0x1, so a new list
 * value reaches the recycler view without vm being set again.
 */
package com.bratetra.chart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.chart.BR;
import com.bratetra.chart.R;

public class FragmentAddByKeyidBindingImpl extends FragmentAddByKeyidBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // btn_confirm, et_keyid, recycler_view and tv_label take slots 1 to 4.
        sViewsWithIds.put(R.id.btn_confirm, 1);
        sViewsWithIds.put(R.id.et_keyid, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.tv_label, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentAddByKeyidBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAddByKeyidBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 1 reserves one observed slot, slot 0, which executeBindings fills with
        // vm.searchResultList and onFieldChange answers for. The casts require a FixTextView, an
        // EditText, a FixRecyclerView and a TextView at those ids.
        super(bindingComponent, root, 1
            , (com.bratetra.common.widget.FixTextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (com.bratetra.common.widget.FixRecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * 0x8 is in both executeBindings masks (0xd and 0xa), so a full refresh re-applies the adapter
     * and re-submits the list.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * BR.adapter and BR.vm go to their setters, with the value cast to the matching type. Any
     * other id stores nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.bratetra.chart.vm.AddCloudFriendVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Raises only 0x2. That bit is inside mask 0xa but not 0xd, so a new adapter is attached
     * without re-reading or re-submitting the list.
     */
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    /**
     * Raises 0x4, which is part of 0xd. A new vm therefore makes executeBindings read its
     * searchResultList and move the slot 0 observation to that LiveData.
     */
    public void setVm(@Nullable com.bratetra.chart.vm.AddCloudFriendVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only slot reserved in the constructor; its object is the LiveData registered
     * in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmSearchResultList((androidx.lifecycle.MutableLiveData<java.util.List<com.bratetra.appBase.bean.UserSearchBean>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change tagged BR._all counts. It raises 0x1 and returns true so a rebind follows; any
     * other field id is ignored.
     */
    private boolean onChangeVmSearchResultList(androidx.lifecycle.MutableLiveData<java.util.List<com.bratetra.appBase.bean.UserSearchBean>> VmSearchResultList, int fieldId) {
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
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        androidx.lifecycle.MutableLiveData<java.util.List<com.bratetra.appBase.bean.UserSearchBean>> vmSearchResultList = null;
        java.util.List<com.bratetra.appBase.bean.UserSearchBean> vmSearchResultListGetValue = null;
        com.bratetra.chart.vm.AddCloudFriendVm vm = mVm;

        // 0xd = 0x1 | 0x4 | 0x8, meaning the list changed, vm changed or a full refresh is
        // pending. Example: after only setVm the flags are 0x4, and 0x4 & 0xd = 0x4 runs this
        // block, while 0x4 & 0xa = 0 skips the adapter step.
        if ((dirtyFlags & 0xdL) != 0) {

                if (vm != null) {
                    // read vm.searchResultList
                    vmSearchResultList = vm.searchResultList;
                }
                // Runs even when vm is null. Registering null drops the observation of any earlier
                // LiveData, so an old vm no longer triggers rebinds. Registering before reading
                // the value means a change made right after the read still raises 0x1.
                updateLiveDataRegistration(0, vmSearchResultList);


                if (vmSearchResultList != null) {
                    // read vm.searchResultList.getValue()
                    vmSearchResultListGetValue = vmSearchResultList.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            com.kunminx.binding_recyclerview.binding_adapter.RecyclerViewBindingAdapter.setAdapter(this.recyclerView, adapter);
        }
        // Uses the same mask as the read above. vmSearchResultListGetValue is null when vm is
        // null, when its searchResultList is null, or when the LiveData holds no value, and that
        // null is what gets submitted.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            com.bratetra.common.bindingAdapter.CommonBindingAdapter.submitData(this.recyclerView, vmSearchResultListGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.searchResultList
        flag 1 (0x2L): adapter
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
