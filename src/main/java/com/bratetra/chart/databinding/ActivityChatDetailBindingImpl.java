/*
 * Binds the chat detail layout to its view model and adapter by tracking what changed in a bit
 * mask and applying only those changes. Setters and the LiveData observer each set one bit and
 * request a rebind. executeBindings later takes and clears the mask under the object lock. It then
 * re-registers the observer on vm.messageList when the model or list changed, sets the
 * RecyclerView adapter when the adapter changed, and passes the current message list to
 * CommonBindingAdapter.submitData. Bits 0 to 3 stand for the message list, vm, adapter and a full
 * invalidate.
 */
package com.bratetra.chart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.chart.BR;
import com.bratetra.chart.R;

public class ActivityChatDetailBindingImpl extends ActivityChatDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each id-bearing view with no bound expression to its slot in the bindings array. Slots
    // 0 to 2 (the root, recyclerView and bottomContainer) are not listed because mapBindings finds
    // them by their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.emoji_panel, 3);
    sViewsWithIds.put(R.id.more_panel, 4);
    sViewsWithIds.put(R.id.top_bar, 5);
    sViewsWithIds.put(R.id.iv_back, 6);
    sViewsWithIds.put(R.id.tv_contact_name, 7);
    sViewsWithIds.put(R.id.iv_more, 8);
    sViewsWithIds.put(R.id.bottom_input_bar, 9);
    sViewsWithIds.put(R.id.iv_voice, 10);
    sViewsWithIds.put(R.id.iv_emoji, 11);
    sViewsWithIds.put(R.id.iv_add, 12);
    sViewsWithIds.put(R.id.et_input, 13);
    sViewsWithIds.put(R.id.btn_press_to_speak, 14);
    sViewsWithIds.put(R.id.multi_action_bar, 15);
    sViewsWithIds.put(R.id.tv_multi_cancel, 16);
    sViewsWithIds.put(R.id.tv_multi_count, 17);
    sViewsWithIds.put(R.id.tv_multi_select_all, 18);
    sViewsWithIds.put(R.id.iv_multi_forward, 19);
    sViewsWithIds.put(R.id.iv_multi_delete, 20);
    sViewsWithIds.put(R.id.voice_record_overlay, 21);
    sViewsWithIds.put(R.id.iv_record_icon, 22);
    sViewsWithIds.put(R.id.tv_record_status, 23);
    sViewsWithIds.put(R.id.tv_record_hint, 24);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityChatDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 25 is the array length: one slot for each index 0 to 24 used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private ActivityChatDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 is the count of observable slots, matching the single updateLiveDataRegistration(0, ...)
    // call; the casts must follow the parent constructor's parameter order.
    super(bindingComponent, root, 1
      , (android.widget.LinearLayout) bindings[2]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
      , (android.widget.TextView) bindings[14]
      , (android.view.View) bindings[3]
      , (android.widget.EditText) bindings[13]
      , (android.widget.ImageView) bindings[12]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.ImageView) bindings[11]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.ImageView) bindings[20]
      , (android.widget.ImageView) bindings[19]
      , (android.widget.ImageView) bindings[22]
      , (android.widget.ImageView) bindings[10]
      , (android.view.View) bindings[4]
      , (android.widget.RelativeLayout) bindings[15]
      , (com.bratetra.common.widget.FixRecyclerView) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[16]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[18]
      , (android.widget.TextView) bindings[24]
      , (android.widget.TextView) bindings[23]
      , (android.widget.LinearLayout) bindings[21]
      );
    this.bottomContainer.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerView.setTag(null);
    // Ties the binding to root so a later bind or lookup on that view finds this object.
    setRootTag(root);
    // Marks everything for the first bind; the field initializer's all-ones value is replaced
    // here, since initializers run before this constructor body.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 sits in both masks used by executeBindings: 0x8 & 0xb and 0x8 & 0xc are both
        // non-zero, so a full invalidate reloads the list and reassigns the adapter.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for an unknown variable id so the caller can tell the variable was not
    // applied.
    if (BR.vm == variableId) {
      setVm((com.bratetra.chart.vm.ChatDetailVm) variable);
    }
    else if (BR.adapter == variableId) {
      setAdapter((RecyclerView.Adapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable com.bratetra.chart.vm.ChatDetailVm Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // 0x2 falls in mask 0xb, so a new vm makes the next pass re-read messageList and move the
      // observer to it.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }
  public void setAdapter(@Nullable RecyclerView.Adapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      // 0x4 falls only in mask 0xc: a new adapter is set on the RecyclerView, but the list is not
      // resubmitted.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the one registered for vm.messageList in executeBindings.
        return onChangeVmMessageList((androidx.lifecycle.MutableLiveData<java.util.List<com.bratetra.appBase.bean.MessageBean>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmMessageList(androidx.lifecycle.MutableLiveData<java.util.List<com.bratetra.appBase.bean.MessageBean>> VmMessageList, int fieldId) {
    // A LiveData value change arrives as BR._all; returning true tells the base class to schedule
    // a rebind.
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
    // Taking and zeroing the mask in one locked step means a change that lands while bindings run
    // sets a fresh bit for the next pass rather than being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.bratetra.chart.vm.ChatDetailVm mVm = this.mVm;
    java.util.List<com.bratetra.appBase.bean.MessageBean> vmMessageList = null;
    androidx.lifecycle.MutableLiveData<java.util.List<com.bratetra.appBase.bean.MessageBean>> vmMessageList1 = null;
    androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;

    if ((dirtyFlags & 0xbL) != 0) {


        if (mVm != null) {
          // read vm.messageList
          vmMessageList1 = mVm.messageList;
        }
        // Runs even when vm is null; registering null drops any observer left on a previous
        // model's list.
        updateLiveDataRegistration(0, vmMessageList1);


        if (vmMessageList1 != null) {
          // read vm.messageList.getValue()
          vmMessageList = vmMessageList1.getValue();
        }
    }
    // 0xc is the adapter bit or a full invalidate.
    if ((dirtyFlags & 0xcL) != 0) {
      this.recyclerView.setAdapter(adapter);
    }
    if ((dirtyFlags & 0xbL) != 0) {
      // vmMessageList is null when vm, its messageList or the LiveData value is null, and that
      // null is passed on.
      com.bratetra.common.bindingAdapter.CommonBindingAdapter.submitData(this.recyclerView, vmMessageList);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.messageList
      flag 1 (0x2L): vm
      flag 2 (0x4L): adapter
      flag 3 (0x8L): null
    flag mapping end*/
}
