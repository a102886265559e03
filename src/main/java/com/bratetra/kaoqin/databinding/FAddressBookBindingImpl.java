/*
 * Binds the address-book fragment layout: a root LinearLayout holding an included title bar, two
 * tab rows and a ViewPager2. Construction maps the inflated views into slots, passes them to the
 * FAddressBookBinding base and calls invalidateAll, so the first executeBindings pass applies
 * every binding. Setters and the title-bar change callback OR bits into mDirtyFlags under the
 * instance lock. executeBindings swaps those bits to zero under the same lock, reruns only the
 * bindings whose bits are set, then forwards to the included title-bar binding.
 */
package com.bratetra.kaoqin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.kaoqin.BR;
import com.bratetra.kaoqin.R;

public class FAddressBookBindingImpl extends FAddressBookBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in total: slot 0 is the root, which includes view_app_titlebar into slot 1,
        // so the id-mapped views below take slots 2 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"view_app_titlebar"},
            new int[] {1},
            new int[] {com.bratetra.common.R.layout.view_app_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lin, 2);
        sViewsWithIds.put(R.id.lin_local_file, 3);
        sViewsWithIds.put(R.id.lin_security_zone, 4);
        sViewsWithIds.put(R.id.tv_local_file, 5);
        sViewsWithIds.put(R.id.tv_security_zone, 6);
        sViewsWithIds.put(R.id.vp_view, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FAddressBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FAddressBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, local field 0, which onFieldChange routes to the
        // included title bar.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.bratetra.common.databinding.ViewAppTitlebarBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the title bar as a contained binding, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: it replaces the all-ones start value with 0x8 alone.
                // That bit drives the one-off scroll setting and, through mask 0xc, the adapter.
                // The title bar is invalidated separately on the next line.
                mDirtyFlags = 0x8L;
        }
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
        // This binding's own flags can be clear while the included title bar still has work, so
        // both must be clean before nothing is pending.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.bratetra.address_book.vm.AddressBookVm) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((androidx.viewpager2.adapter.FragmentStateAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.bratetra.address_book.vm.AddressBookVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setAdapter(@Nullable androidx.viewpager2.adapter.FragmentStateAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.bratetra.common.databinding.ViewAppTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.bratetra.common.databinding.ViewAppTitlebarBinding TitleBar, int fieldId) {
        // Only a whole-object notification (BR._all) marks bit 0x1. A change to a single title-bar
        // property returns false and leaves the flags alone.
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
            // Copying and zeroing under the lock means that a setter running during this pass
            // marks bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.viewpager2.adapter.FragmentStateAdapter adapter = mAdapter;

        // Only invalidateAll sets bit 0x8, so ViewPager2 scrolling is switched off on the first
        // pass and after each full invalidation, never on an adapter change alone.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            com.bratetra.common.bindingAdapter.CommonBindingAdapter.viewPager2Scrollable(this.vpView, false);
        }
        // Mask 0xc is adapter (0x4) or full invalidate (0x8). For example, setAdapter leaves 0x4,
        // and 0x4 & 0xc = 0x4, so the adapter is rebound, even when it is null. setVm leaves 0x2,
        // and 0x2 & 0xc = 0, so this step is skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            com.bratetra.common.bindingAdapter.CommonBindingAdapter.setFragmentStateAdapter(this.vpView, adapter, null);
        }
        // Runs on every pass, so the included title bar applies its own pending bindings right
        // after this layout's.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): vm
        flag 2 (0x4L): adapter
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
