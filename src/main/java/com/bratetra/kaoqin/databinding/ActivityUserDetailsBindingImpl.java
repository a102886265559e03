/*
 * Binds a LinearLayout-rooted form to an AddressBookVm. It copies three MutableLiveData strings,
 * inputId, inputName and inputGroup, into the id TextView, the name EditText and the group-name
 * TextView. Each LiveData is watched in its own local slot (0, 1, 2), and a change sets its own
 * bit (0x1, 0x2, 0x4) through onFieldChange. setVm sets 0x8 and invalidateAll sets 0x10.
 * executeBindings reads and re-registers only the LiveData whose mask matches, then sets the texts
 * under the same masks; edits typed into the EditText are not written back to the vm here.
 */
package com.bratetra.kaoqin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.kaoqin.BR;
import com.bratetra.kaoqin.R;

public class ActivityUserDetailsBindingImpl extends ActivityUserDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Six views go to slots 1 to 6; the seven-element bindings array keeps the root at 0.
        sViewsWithIds.put(R.id.et_name, 1);
        sViewsWithIds.put(R.id.iv_select_group, 2);
        sViewsWithIds.put(R.id.tv_delete, 3);
        sViewsWithIds.put(R.id.tv_group_name, 4);
        sViewsWithIds.put(R.id.tv_id, 5);
        sViewsWithIds.put(R.id.tv_update, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityUserDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityUserDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three observed slots match the three LiveData fields registered in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 lies in every mask (0x1f, 0x19, 0x1a, 0x1c), so a full refresh reads
                // all three values and sets all three texts.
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
        // Only vm is accepted; any other variable id returns false and changes nothing.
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
            // Bit 0x8 lies in 0x19, 0x1a and 0x1c, so a new vm makes the next pass read every
            // LiveData and move all three observers to the new fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each case number matches the slot passed as the first argument to
                // updateLiveDataRegistration in executeBindings.
                return onChangeVmInputId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmInputName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmInputGroup((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmInputId(androidx.lifecycle.MutableLiveData<java.lang.String> VmInputId, int fieldId) {
        // Only BR._all marks inputId dirty (bit 0x1). Other field ids return false and trigger no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmInputName(androidx.lifecycle.MutableLiveData<java.lang.String> VmInputName, int fieldId) {
        // Bit 0x2 pairs with mask 0x1a, so only the name field is refreshed for this change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmInputGroup(androidx.lifecycle.MutableLiveData<java.lang.String> VmInputGroup, int fieldId) {
        // Bit 0x4 pairs with mask 0x1c, so only the group-name text is refreshed.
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
            // The flags are taken and cleared under the lock, so a change that arrives during the
            // pass sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bratetra.address_book.vm.AddressBookVm vm = mVm;
        java.lang.String vmInputIdGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmInputId = null;
        java.lang.String vmInputNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmInputName = null;
        java.lang.String vmInputGroupGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmInputGroup = null;

        // Mask 0x1f covers all five bits, so any dirty state enters here; the inner masks then
        // choose which LiveData to read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 is inputId 0x1, vm 0x8 and full refresh 0x10 combined. For example, a
            // change to inputName alone (0x2) skips this block.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.inputId
                        vmInputId = vm.inputId;
                    }
                    // This registers even a null LiveData, so slot 0 stops watching the field of a
                    // previous vm.
                    updateLiveDataRegistration(0, vmInputId);


                    // A null vm or a null LiveData leaves the value null, which is then passed to
                    // setText.
                    if (vmInputId != null) {
                        // read vm.inputId.getValue()
                        vmInputIdGetValue = vmInputId.getValue();
                    }
            }

            // Mask 0x1a is inputName 0x2, vm 0x8 and full refresh 0x10 combined.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.inputName
                        vmInputName = vm.inputName;
                    }
                    updateLiveDataRegistration(1, vmInputName);


                    if (vmInputName != null) {
                        // read vm.inputName.getValue()
                        vmInputNameGetValue = vmInputName.getValue();
                    }
            }

            // Mask 0x1c is inputGroup 0x4, vm 0x8 and full refresh 0x10 combined.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.inputGroup
                        vmInputGroup = vm.inputGroup;
                    }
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

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvId, vmInputIdGetValue);
        }
        // This uses the same mask as the inputName read, so etName is set from vm.inputName
        // whenever that value or the vm changes. Typed text that differs from the value is
        // replaced.
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, vmInputNameGetValue);
        }
        // For example, after a group change only 0x4 is set, so this is the only setText that
        // runs.
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroupName, vmInputGroupGetValue);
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
