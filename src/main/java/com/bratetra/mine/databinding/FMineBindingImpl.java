/*
 * Binds a screen made of an included title bar, two TextViews found by id and nine clickable
 * TextViews whose clicks go to a MineVm as view ids 1 to 9. The title bar has its own binding, so
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass on to it
 * after handling this binding's own state. The dirty bits are 0x1 for a title-bar change, 0x2 for
 * setVm and 0x4 for a full invalidation, and only 0x4 attaches the nine listeners. A click runs
 * _internalCallbackOnClick, which reads the current model and calls onClickView with the
 * listener's id, or does nothing if no model is set.
 */
package com.bratetra.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.mine.BR;
import com.bratetra.mine.R;

public class FMineBindingImpl extends FMineBinding implements com.bratetra.mine.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares that the root at slot 0 includes one layout, the common title bar, whose
        // binding is placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_app_titlebar"},
            new int[] {1},
            new int[] {com.bratetra.common.R.layout.view_app_titlebar});
        sViewsWithIds = new SparseIntArray();
        // The two TextViews found by id take slots 2 and 3; slots 4 to 12 hold the clickable
        // TextViews, which mapBindings fills without this table.
        sViewsWithIds.put(R.id.tv_id, 2);
        sViewsWithIds.put(R.id.tvSb, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 4 to 12 are kept only here, as click targets wired in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    // variables
    // values
    // listeners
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
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    // Inverse Binding Event Handlers

    public FMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root at 0, the title-bar binding at 1, the id-mapped views at 2 and
        // 3, and the clickable views at 4 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observable local field, the title-bar binding,
        // which is local field id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.bratetra.common.databinding.ViewAppTitlebarBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        // Ties the included binding to this one as its container, so rebinds it requests are
        // routed through this binding.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // listeners
        mCallback1 = new com.bratetra.mine.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.bratetra.mine.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.bratetra.mine.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.bratetra.mine.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.bratetra.mine.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.bratetra.mine.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.bratetra.mine.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.bratetra.mine.generated.callback.OnClickListener(this, 8);
        mCallback9 = new com.bratetra.mine.generated.callback.OnClickListener(this, 9);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit that attaches listeners; the title bar is invalidated before the
                // pass is requested, so executeBindingsOn finds it dirty as well.
                mDirtyFlags = 0x4L;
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
        // Pending work in the title bar counts as pending here, since this binding's pass also
        // runs the title bar's.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm id is taken; any other id returns false and leaves mVm unchanged.
        if (BR.vm == variableId) {
            setVm((com.bratetra.mine.vm.MineVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.bratetra.mine.vm.MineVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 marks the model change; no test in executeBindings reads it, and clicks use
            // whatever mVm holds at the moment of the click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the title bar's own bindings observe with this screen's
        // lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the title bar, the single field counted by the 1 given to super;
            // any other id returns false.
            case 0 :
                return onChangeTitleBar((com.bratetra.common.databinding.ViewAppTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.bratetra.common.databinding.ViewAppTitlebarBinding TitleBar, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; a change to one
        // property of the title bar returns false here.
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
            // After construction the copy is 0x4 and the listeners are attached; a later setVm
            // alone gives 0x2, which skips that block; an invalidateAll afterwards gives 0x4
            // again.
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView4.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
            this.mboundView6.setOnClickListener(mCallback3);
            this.mboundView7.setOnClickListener(mCallback4);
            this.mboundView8.setOnClickListener(mCallback5);
            this.mboundView9.setOnClickListener(mCallback6);
            this.mboundView10.setOnClickListener(mCallback7);
            this.mboundView11.setOnClickListener(mCallback8);
            this.mboundView12.setOnClickListener(mCallback9);
        }
        // Runs the title bar's pending bindings on every pass, whatever bits this binding had set.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 1 to 9 map directly to onClickView with the same number; an id outside that
        // range does nothing, and the clicked view is not used.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                com.bratetra.mine.vm.MineVm vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                // If no model has been set, the click is dropped without error.
                if (vmJavaLangObjectNull) {



                    vm.onClickView(1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                com.bratetra.mine.vm.MineVm vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onClickView(2);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                com.bratetra.mine.vm.MineVm vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onClickView(3);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // vm
                com.bratetra.mine.vm.MineVm vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onClickView(4);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // vm
                com.bratetra.mine.vm.MineVm vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onClickView(5);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // vm
                com.bratetra.mine.vm.MineVm vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onClickView(6);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // vm
                com.bratetra.mine.vm.MineVm vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onClickView(7);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // vm
                com.bratetra.mine.vm.MineVm vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onClickView(8);
                }
                break;
            }
            // Source id 9 belongs to the listener on the slot-12 view, the last clickable one.
            case 9: {
                // localize variables for thread safety
                // vm
                com.bratetra.mine.vm.MineVm vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onClickView(9);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
