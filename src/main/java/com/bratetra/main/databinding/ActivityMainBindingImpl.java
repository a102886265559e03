/*
 * Binds the main activity layout's ViewPager2 to a FragmentStateAdapter and passes page changes on
 * to the vm. The adapter, vm and vmApp setters store the value, set a bit in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock, and updates
 * only the views whose bits are set. The constructor maps the views, creates mCallback1 with
 * source id 1 and invalidates everything, so the first pass installs the adapter and calls
 * viewPager2Scrollable with false. Page changes reach _internalCallbackChanged through mCallback1,
 * which is handed to setFragmentStateAdapter, and mVm is read only when one fires.
 */
package com.bratetra.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.main.BR;
import com.bratetra.main.R;

public class ActivityMainBindingImpl extends ActivityMainBinding implements com.bratetra.main.generated.callback.onViewPager2PageChanged.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // vp_view takes slot 1 of the bindings array; the root LinearLayout is slot 0 and needs no
        // id entry.
        sViewsWithIds.put(R.id.vp_view, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    @Nullable
    private final com.bratetra.common.bindingAdapter.CommonBindingAdapter.onViewPager2PageChanged mCallback1;
    // listeners
    // Inverse Binding Event Handlers

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, root at index 0 and the ViewPager2 at index 1, matching the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable field is registered, so onFieldChange has
        // no case to handle.
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.bratetra.main.generated.callback.onViewPager2PageChanged(this, 1);
        // Runs last so the view fields and mCallback1 exist before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: only flag 3 (0x8) stays set, and both bind
                // blocks in executeBindings test for it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x8 left by invalidateAll, means executeBindings still
            // has work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are compared against BR in turn; an id matching none of the three changes nothing
        // and returns false.
        if (BR.adapter == variableId) {
            setAdapter((androidx.viewpager2.adapter.FragmentStateAdapter) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.bratetra.main.vm.MainVm) variable);
        }
        else if (BR.vmApp == variableId) {
            setVmApp((com.bratetra.appBase.base.AppViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable androidx.viewpager2.adapter.FragmentStateAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // The 0x9 mask in executeBindings tests flag 0x1, so a new adapter is installed on the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setVm(@Nullable com.bratetra.main.vm.MainVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // No block tests flag 0x2; a new vm takes effect because the page-change callback
            // reads mVm when it fires.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setVmApp(@Nullable com.bratetra.appBase.base.AppViewModel VmApp) {
        this.mVmApp = VmApp;
        synchronized(this) {
            // Flag 0x4 has no bind block either; the value is only stored and announced to
            // property listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vmApp);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a setter that runs
            // during the pass marks a fresh bit for the next pass rather than losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.viewpager2.adapter.FragmentStateAdapter adapter = mAdapter;
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // Runs on a new adapter (0x1) or a full invalidation (0x8). For example, dirtyFlags
            // 0x1 & 0x9 = 0x1 installs the adapter, while 0x2 alone gives 0 and skips it.
            com.bratetra.common.bindingAdapter.CommonBindingAdapter.setFragmentStateAdapter(this.vpView, adapter, mCallback1);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only a full invalidation reaches this, so it runs after construction and after each
            // invalidateAll call.
            com.bratetra.common.bindingAdapter.CommonBindingAdapter.viewPager2Scrollable(this.vpView, false);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackChanged(int sourceId , androidx.viewpager2.widget.ViewPager2 pager, int position) {
        // localize variables for thread safety
        // vm
        com.bratetra.main.vm.MainVm vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        // If no vm has been set when a page change arrives, the event is dropped.
        if (vmJavaLangObjectNull) {



            // sourceId is not used; only the page position reaches the vm.
            vm.initHomeTab(position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): vm
        flag 2 (0x4L): vmApp
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
