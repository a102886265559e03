/*
 * Binds the home screen layout, which includes a shared title bar, to a MainVm and a ViewPager2
 * adapter. The setters store their value, set a dirty bit and request a rebind. The vm's isCloud
 * and isSafeZone LiveData report changes through onFieldChange, which sets their bits.
 * executeBindings takes and clears the bits and recomputes only the affected views: the visibility
 * of two buttons, the pager's adapter, and a pager scroll setting that is applied only on full
 * refreshes. Invalidation, pending checks, lifecycle owner and binding execution are each
 * forwarded to the included titleBar binding, so it stays in step with this one.
 */
package com.bratetra.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.main.BR;
import com.bratetra.main.R;

public class FHomeBindingImpl extends FHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 12 slots, matching the bindings array size. Slot 0, the root, holds an include of
        // view_app_titlebar whose binding lands in slot 1 and is passed to super as titleBar.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"view_app_titlebar"},
            new int[] {1},
            new int[] {com.bratetra.common.R.layout.view_app_titlebar});
        // Ids map to slots 2 to 11, in the same order as the casts passed to super.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lin, 2);
        sViewsWithIds.put(R.id.lin_cloud_file, 3);
        sViewsWithIds.put(R.id.lin_local_file, 4);
        sViewsWithIds.put(R.id.lin_security_zone, 5);
        sViewsWithIds.put(R.id.tv_cloud_file, 6);
        sViewsWithIds.put(R.id.tv_create, 7);
        sViewsWithIds.put(R.id.tv_local_file, 8);
        sViewsWithIds.put(R.id.tv_security_zone, 9);
        sViewsWithIds.put(R.id.tv_share_btn, 10);
        sViewsWithIds.put(R.id.viewPager, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: titleBar (0), vm.isCloud (1) and vm.isSafeZone (2),
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.bratetra.common.databinding.ViewAppTitlebarBinding) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (com.bratetra.common.widget.DrawableTextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.bratetra.common.widget.DrawableTextView) bindings[10]
            , (androidx.viewpager2.widget.ViewPager2) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers titleBar as a child binding of this one, which the later forwarding of
        // invalidate, pending and execute calls relies on.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit. Every mask in executeBindings (0x36, 0x32, 0x34,
                // 0x28, 0x20) includes it, so all steps run, including the one-off scroll setting.
                mDirtyFlags = 0x20L;
        }
        // Also invalidates the included title bar, so a full refresh here refreshes it too.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the title bar alone still counts as pending for this binding.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids fall through and return false.
        if (BR.adapter == variableId) {
            setAdapter((androidx.viewpager2.adapter.FragmentStateAdapter) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.bratetra.main.vm.MainVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable androidx.viewpager2.adapter.FragmentStateAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x8 is the adapter. It appears only in the 0x28 mask, so a new adapter does not
            // recompute the visibilities.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setVm(@Nullable com.bratetra.main.vm.MainVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 is the vm. It is in both 0x32 and 0x34, so both LiveData are re-read and
            // re-registered from the new vm.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same lifecycle owner is passed to the title bar, so both bindings observe their
        // LiveData under one owner.
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 1 and 2 are the LiveData registered through updateLiveDataRegistration in
        // executeBindings. Id 0 is the title bar.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.bratetra.common.databinding.ViewAppTitlebarBinding) object, fieldId);
            case 1 :
                return onChangeVmIsCloud((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmIsSafeZone((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.bratetra.common.databinding.ViewAppTitlebarBinding TitleBar, int fieldId) {
        // Each of these handlers marks its bit only for BR._all and otherwise returns false
        // without a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmIsCloud(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsCloud, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsSafeZone(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsSafeZone, int fieldId) {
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
            // The bits are snapshotted and cleared under the lock, so a change during this pass
            // sets new bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.viewpager2.adapter.FragmentStateAdapter adapter = mAdapter;
        com.bratetra.main.vm.MainVm vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsCloud = null;
        java.lang.Boolean vmIsCloudGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsCloudGetValue = false;
        int vmIsCloudViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsSafeZone = null;
        java.lang.Boolean vmIsSafeZoneGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsSafeZoneGetValue = false;
        int vmIsSafeZoneViewVISIBLEViewGONE = 0;

        // 0x36 = isCloud 0x2 | isSafeZone 0x4 | vm 0x10 | full 0x20. It skips the reads when only
        // the title bar or the adapter changed.
        if ((dirtyFlags & 0x36L) != 0) {


            // 0x32 = isCloud | vm | full. Example: isCloud emits, the flags are 0x2, so this block
            // runs; 0x2 & 0x34 is 0, so the isSafeZone block below is skipped.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (vm != null) {
                        // read vm.isCloud
                        vmIsCloud = vm.isCloud;
                    }
                    // Registers the current LiveData under local id 1. A null vm registers null,
                    // so an old vm's LiveData no longer triggers rebinds.
                    updateLiveDataRegistration(1, vmIsCloud);


                    // A null LiveData or a null value leaves the Boolean null; safeUnbox turns
                    // that into false, which yields View.GONE.
                    if (vmIsCloud != null) {
                        // read vm.isCloud.getValue()
                        vmIsCloudGetValue = vmIsCloud.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isCloud.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmIsCloudGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsCloudGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isCloud.getValue()) ? View.VISIBLE : View.GONE
                    vmIsCloudViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmIsCloudGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x34 = isSafeZone | vm | full. It mirrors the isCloud block with local id 2.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (vm != null) {
                        // read vm.isSafeZone
                        vmIsSafeZone = vm.isSafeZone;
                    }
                    updateLiveDataRegistration(2, vmIsSafeZone);


                    if (vmIsSafeZone != null) {
                        // read vm.isSafeZone.getValue()
                        vmIsSafeZoneGetValue = vmIsSafeZone.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isSafeZone.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmIsSafeZoneGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsSafeZoneGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isSafeZone.getValue()) ? View.VISIBLE : View.GONE
                    vmIsSafeZoneViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmIsSafeZoneGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {

            // tvCreate is shown only while vm.isCloud holds true. Otherwise it is GONE and takes
            // no space.
            this.tvCreate.setVisibility(vmIsCloudViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // tvShareBtn is shown only while vm.isSafeZone holds true.
            this.tvShareBtn.setVisibility(vmIsSafeZoneViewVISIBLEViewGONE);
        }
        // 0x28 = adapter | full, so a vm change alone does not reset the pager's adapter.
        if ((dirtyFlags & 0x28L) != 0) {

            // No page-change callback is given; the null is cast to pick the overload's callback
            // type.
            com.bratetra.common.bindingAdapter.CommonBindingAdapter.setFragmentStateAdapter(this.viewPager, adapter, (com.bratetra.common.bindingAdapter.CommonBindingAdapter.onViewPager2PageChanged)null);
        }
        // Only the full-refresh bit triggers this, so the fixed false setting is reapplied after
        // invalidateAll but not on single variable or LiveData changes.
        if ((dirtyFlags & 0x20L) != 0) {

            com.bratetra.common.bindingAdapter.CommonBindingAdapter.viewPager2Scrollable(this.viewPager, false);
        }
        // Runs the title bar's own pending bindings last in the same pass.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): vm.isCloud
        flag 2 (0x4L): vm.isSafeZone
        flag 3 (0x8L): adapter
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
