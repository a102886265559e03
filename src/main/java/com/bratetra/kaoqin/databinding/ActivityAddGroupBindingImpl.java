/*
 * Binds the add-group layout to an AddressBookVm in both directions: the value of vm.inputGroup is
 * shown in the EditText, and each edit of that text is written back into vm.inputGroup. Work is
 * driven by mDirtyFlags: setVm, a LiveData change reported through onFieldChange and invalidateAll
 * each set a bit, and executeBindings takes and clears the bits under the lock, then refreshes
 * only what they mark. Bit 0x1 is the LiveData, 0x2 the vm and 0x4 a full rebind, which also
 * installs the text watcher.
 */
package com.bratetra.kaoqin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.kaoqin.BR;
import com.bratetra.kaoqin.R;

public class ActivityAddGroupBindingImpl extends ActivityAddGroupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_save takes slot 1 of the bound view array; slots 0 and 2, the root and the EditText,
        // have no id mapping here.
        sViewsWithIds.put(R.id.tv_save, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.inputGroup.getValue()
            //         is vm.inputGroup.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // vm
            com.bratetra.address_book.vm.AddressBookVm vm = mVm;
            // vm.inputGroup
            androidx.lifecycle.MutableLiveData<java.lang.String> vmInputGroup = null;
            // vm.inputGroup != null
            boolean vmInputGroupJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmInputGroup = vm.inputGroup;

                vmInputGroupJavaLangObjectNull = (vmInputGroup) != (null);
                if (vmInputGroupJavaLangObjectNull) {




                    vmInputGroup.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityAddGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the view array: root, tv_save and the EditText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAddGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field slot; slot 0 is vm.inputGroup, as registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing, with 0x4, which every mask in
                // executeBindings includes, so the next pass reloads the text and installs the
                // watcher.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is accepted; any other id returns false and changes nothing.
        if (BR.vm == variableId) {
            setVm((com.bratetra.address_book.vm.AddressBookVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.bratetra.address_book.vm.AddressBookVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 falls inside the 0x7 mask, so a new vm reloads the text but does not install the
            // watcher again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmInputGroup((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmInputGroup(androidx.lifecycle.MutableLiveData<java.lang.String> VmInputGroup, int fieldId) {
        // Only a whole-object change of the LiveData marks the text dirty; any other field id is
        // ignored and returns false.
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
            // Flags are taken and cleared under the lock, so a change arriving during the pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bratetra.address_book.vm.AddressBookVm vm = mVm;
        java.lang.String vmInputGroupGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmInputGroup = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    if (vm != null) {
                        // read vm.inputGroup
                        vmInputGroup = vm.inputGroup;
                    }
                    // Points slot 0 at the current LiveData, or clears it when vm is null, so
                    // later changes of that LiveData arrive as onFieldChange id 0.
                    updateLiveDataRegistration(0, vmInputGroup);


                    if (vmInputGroup != null) {
                        // read vm.inputGroup.getValue()
                        vmInputGroupGetValue = vmInputGroup.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmInputGroupGetValue);
        }
        // Only a full rebind installs the watcher; the watcher reads the current vm on each edit,
        // so a vm set later still receives the text.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.inputGroup
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
