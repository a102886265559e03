/*
 * Binds a list layout (buttons, a login area, a content area, a recycler view, a top bar and
 * titles) to two variables, adapter and vm, and feeds vm.chatList into the recycler view. The bits
 * in mDirtyFlags are ordered differently from other bindings here: 0x1 adapter, 0x2 vm, 0x4 full
 * refresh, 0x8 chat list changed. Setters and the slot 0 change callback raise bits and request a
 * rebind. executeBindings applies the adapter under mask 0x5 and the list under mask 0xe, so each
 * change re-runs only the work it affects.
 */
package com.bratetra.chart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.chart.BR;
import com.bratetra.chart.R;

public class FragmentChartListBindingImpl extends FragmentChartListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Nine ids take slots 1 to 9 in the order listed, and the root takes slot 0.
        sViewsWithIds.put(R.id.iv_add, 1);
        sViewsWithIds.put(R.id.iv_friends, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.ll_login, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.top_bar, 6);
        sViewsWithIds.put(R.id.tv_login, 7);
        sViewsWithIds.put(R.id.tv_message_tab, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentChartListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus nine mapped ids. Any id added above needs this count and the
        // constructor casts updated.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentChartListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, slot 0, is reserved for vm.chatList. The casts fix each id to a view
        // class; a FixRecyclerView is expected at slot 5 and a FixTextView at slot 7.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.bratetra.common.widget.FixRecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.bratetra.common.widget.FixTextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Sets only 0x4, which both masks in executeBindings include, so the first pass after
     * construction applies the adapter and submits the list.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
     * Routes BR.adapter and BR.vm, casting the value to the setter's type. Unknown ids return
     * false and change nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.bratetra.chart.vm.ChartVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Raises 0x1. It is in mask 0x5 but not in 0xe, so only the adapter step re-runs.
     */
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    /**
     * Raises 0x2, inside mask 0xe. The next pass reads chatList from the new vm and re-points slot
     * 0 at it.
     */
    public void setVm(@Nullable com.bratetra.chart.vm.ChartVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Only slot 0 exists, and it carries the State observed for vm.chatList.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmChatList((com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.ChatBean>>) object, fieldId);
        }
        return false;
    }
    /**
     * A BR._all notification raises 0x8 and returns true to ask for a rebind; notifications for a
     * single field id are ignored.
     */
    private boolean onChangeVmChatList(com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.ChatBean>> VmChatList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        com.bratetra.chart.vm.ChartVm vm = mVm;
        com.kunminx.architecture.ui.state.State<java.util.List<com.bratetra.appBase.bean.ChatBean>> vmChatList = null;
        java.util.List<com.bratetra.appBase.bean.ChatBean> vmChatListGet = null;

        // 0xe = 0x2 | 0x4 | 0x8. Example: a chatList notification leaves the flags at 0x8, 0x8 &
        // 0xe = 0x8 runs this block, and 0x8 & 0x5 = 0 leaves the adapter alone.
        if ((dirtyFlags & 0xeL) != 0) {

                if (vm != null) {
                    // read vm.chatList
                    vmChatList = vm.chatList;
                }
                // Registers the State in slot 0, or clears the slot when vm or its chatList is
                // null, so a replaced vm stops driving rebinds. Registering before get() means a
                // change made just after the read is still caught.
                updateRegistration(0, vmChatList);

                // If vmChatList is null, vmChatListGet stays null.
                if (vmChatList != null) {
                    // read vm.chatList.get()
                    vmChatListGet = vmChatList.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            com.kunminx.binding_recyclerview.binding_adapter.RecyclerViewBindingAdapter.setAdapter(this.recyclerView, adapter);
        }
        // Submits whatever get() returned, including null when there is no vm or no chatList.
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            com.bratetra.common.bindingAdapter.CommonBindingAdapter.submitData(this.recyclerView, vmChatListGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): vm.chatList
    flag mapping end*/
    //end
}
