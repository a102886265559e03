/*
 * Binds the add-user layout to an AddressBookVm: inputId and inputName are two-way with the id
 * field and the name EditText, while inputGroup is only shown in the group TextView. Each LiveData
 * has its own observed slot (0 id, 1 name, 2 group) and dirty bit (0x1, 0x2, 0x4); 0x8 marks a new
 * vm and 0x10 a full rebind. executeBindings snapshots and clears the bits, then reloads each
 * field only when its own bit, the vm bit or the full-rebind bit is set, and installs both text
 * watchers only on a full rebind.
 */
package com.bratetra.kaoqin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.kaoqin.BR;
import com.bratetra.kaoqin.R;

public class ActivityAddUserBindingImpl extends ActivityAddUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // et_id, tv_group and tv_save take slots 1 to 3 of the view array; slot 0 is the root and
        // slot 4 the name EditText, neither of which has an id mapping here.
        sViewsWithIds.put(R.id.et_id, 1);
        sViewsWithIds.put(R.id.tv_group, 2);
        sViewsWithIds.put(R.id.tv_save, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView4;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etIdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.inputId.getValue()
            //         is vm.inputId.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etId);
            // localize variables for thread safety
            // vm
            com.bratetra.address_book.vm.AddressBookVm vm = mVm;
            // vm.inputId
            androidx.lifecycle.MutableLiveData<java.lang.String> vmInputId = null;
            // vm.inputId != null
            boolean vmInputIdJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmInputId = vm.inputId;

                vmInputIdJavaLangObjectNull = (vmInputId) != (null);
                if (vmInputIdJavaLangObjectNull) {




                    vmInputId.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.inputName.getValue()
            //         is vm.inputName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // vm
            com.bratetra.address_book.vm.AddressBookVm vm = mVm;
            // vm.inputName
            androidx.lifecycle.MutableLiveData<java.lang.String> vmInputName = null;
            // vm.inputName != null
            boolean vmInputNameJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmInputName = vm.inputName;

                vmInputNameJavaLangObjectNull = (vmInputName) != (null);
                if (vmInputNameJavaLangObjectNull) {




                    vmInputName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityAddUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 views: the root, the three id-mapped views and the name EditText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAddUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed slots, one for each LiveData registered in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask below, so the next pass reloads all three texts and
                // installs both watchers.
                mDirtyFlags = 0x10L;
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
        // Only vm is a variable of this binding; other ids return false.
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
            // 0x8 lies in masks 0x19, 0x1a and 0x1c, so a new vm reloads all three fields without
            // installing the watchers again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the indexes passed to updateLiveDataRegistration: 0 id, 1 name, 2 group.
        switch (localFieldId) {
            case 0 :
                return onChangeVmInputId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmInputName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmInputGroup((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmInputId(androidx.lifecycle.MutableLiveData<java.lang.String> VmInputId, int fieldId) {
        // Only a whole-object change counts; it sets 0x1 so just the id field refreshes.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmInputName(androidx.lifecycle.MutableLiveData<java.lang.String> VmInputName, int fieldId) {
        // Sets 0x2 so just the name field refreshes.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmInputGroup(androidx.lifecycle.MutableLiveData<java.lang.String> VmInputGroup, int fieldId) {
        // Sets 0x4 so just the group TextView refreshes.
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; bits set during the pass wait for the next one.
            mDirtyFlags = 0;
        }
        com.bratetra.address_book.vm.AddressBookVm vm = mVm;
        java.lang.String vmInputIdGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmInputId = null;
        java.lang.String vmInputNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmInputName = null;
        java.lang.String vmInputGroupGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmInputGroup = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the id bit 0x1, the vm bit 0x8 and the full bit 0x10; a change to inputName
            // alone sets 0x2, which fails this test and the group one, so only the name block
            // runs.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.inputId
                        vmInputId = vm.inputId;
                    }
                    // Slot 0 follows the current inputId, or is cleared when vm is null.
                    updateLiveDataRegistration(0, vmInputId);


                    if (vmInputId != null) {
                        // read vm.inputId.getValue()
                        vmInputIdGetValue = vmInputId.getValue();
                    }
            }

            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.inputName
                        vmInputName = vm.inputName;
                    }
                    // Slot 1 observes inputName so its changes come back as onFieldChange id 1.
                    updateLiveDataRegistration(1, vmInputName);


                    if (vmInputName != null) {
                        // read vm.inputName.getValue()
                        vmInputNameGetValue = vmInputName.getValue();
                    }
            }

            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.inputGroup
                        vmInputGroup = vm.inputGroup;
                    }
                    // inputGroup is observed but has no inverse listener, so the group TextView
                    // only displays it.
                    updateLiveDataRegistration(2, vmInputGroup);


                    if (vmInputGroup != null) {
                        // read vm.inputGroup.getValue()
                        vmInputGroupGetValue = vmInputGroup.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etId, vmInputIdGetValue);
        }
        // Each set uses the same mask as its read above, so a field is written only from a value
        // read in this pass; an untouched field keeps its text.
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmInputNameGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroup, vmInputGroupGetValue);
        }
        // Watchers are attached only on a full rebind; they read the vm current at each edit, so a
        // vm set later needs no new watcher.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etIdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.inputId
        flag 1 (0x2L): vm.inputName
        flag 2 (0x4L): vm.inputGroup
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
