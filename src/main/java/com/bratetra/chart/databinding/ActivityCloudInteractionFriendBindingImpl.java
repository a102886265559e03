/*
 * Keeps the friend screen in step with its view model. Three text views show the group, request
 * and blacklist count strings, and the list gets an adapter and the friend list. Each of the four
 * LiveData values has its own observer slot and dirty bit, vm and adapter each have one more bit,
 * and bit 6 marks a full invalidate. executeBindings takes and clears the mask, re-reads and
 * re-registers only the LiveData whose own bit or whose vm changed, then updates only the matching
 * views.
 */
package com.bratetra.chart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.kunminx.binding_recyclerview.binding_adapter.RecyclerViewBindingAdapter;
import com.bratetra.chart.BR;
import com.bratetra.chart.R;
import com.bratetra.chart.vm.CloudInteractionFriendVM;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.bindingAdapter.CommonBindingAdapter;

public class ActivityCloudInteractionFriendBindingImpl extends ActivityCloudInteractionFriendBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 0 to 4 (the root, three count text views and the RecyclerView) are found by their
    // binding tags, so only slots 5 to 8 are mapped by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_search, 5);
    sViewsWithIds.put(R.id.ll_group, 6);
    sViewsWithIds.put(R.id.ll_request_friend_list, 7);
    sViewsWithIds.put(R.id.ll_blacklist, 8);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Shows vm.groupCountText; mboundView2 and mboundView3 show the request and blacklist counts.
   */
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView3;

  public ActivityCloudInteractionFriendBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 is the array length for slots 0 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityCloudInteractionFriendBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // 4 observable slots, one per LiveData registered in executeBindings with ids 0 to 3, matching
    // the cases in onFieldChange.
    super(bindingComponent, root, 4
      , (android.widget.EditText) bindings[5]
      , (android.widget.LinearLayout) bindings[8]
      , (android.widget.LinearLayout) bindings[6]
      , (android.widget.LinearLayout) bindings[7]
      , (androidx.recyclerview.widget.RecyclerView) bindings[4]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is in every mask below, so a full invalidate re-reads all four LiveData values and
        // reassigns the adapter.
        mDirtyFlags = 0x40L;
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
    if (BR.vm == variableId) {
      // An argument of the wrong type throws ClassCastException here.
      setVm((com.bratetra.chart.vm.CloudInteractionFriendVM) variable);
    }
    else if (BR.adapter == variableId) {
      setAdapter((BaseAdapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable CloudInteractionFriendVM Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // 0x10 falls in 0x51, 0x52, 0x54 and 0x58, so a new vm re-registers all four observers and
      // refreshes every bound view except the adapter.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }
  public void setAdapter(@Nullable BaseAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      // 0x20 falls only in 0x60, so only the adapter is reassigned.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each local field id is the slot number given to updateLiveDataRegistration for that
    // LiveData.
    switch (localFieldId) {
      case 0 :
        return onChangeVmFriendList((androidx.lifecycle.MutableLiveData<java.util.List<com.bratetra.appBase.bean.FriendBean>>) object, fieldId);
      case 1 :
        return onChangeVmGroupCountText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeVmRequestCountText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeVmBlacklistCountText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmFriendList(androidx.lifecycle.MutableLiveData<java.util.List<com.bratetra.appBase.bean.FriendBean>> VmFriendList, int fieldId) {
    // A LiveData change is reported as BR._all; returning true makes the base class request a
    // rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmGroupCountText(androidx.lifecycle.MutableLiveData<java.lang.String> VmGroupCountText, int fieldId) {
    // Bit 0x2 later selects mask 0x52 only, so just the group count text is refreshed.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmRequestCountText(androidx.lifecycle.MutableLiveData<java.lang.String> VmRequestCountText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmBlacklistCountText(androidx.lifecycle.MutableLiveData<java.lang.String> VmBlacklistCountText,
      int fieldId) {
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
      // Snapshot and clear in one locked step; a change during the pass sets a new bit for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.bratetra.chart.vm.CloudInteractionFriendVM mVm = this.mVm;
    java.util.List<com.bratetra.appBase.bean.FriendBean> vmFriendList = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> vmGroupCountText = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> vmBlacklistCountText = null;
    java.lang.String vmRequestCountTextGetValue = null;
    androidx.lifecycle.MutableLiveData<java.util.List<com.bratetra.appBase.bean.FriendBean>> vmFriendList1 = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> vmRequestCountText = null;
    java.lang.String vmBlacklistCountTextGetValue = null;
    com.bratetra.common.adapter.BaseAdapter adapter = mAdapter;
    java.lang.String vmGroupCountTextGetValue = null;

    // 0x5f covers every LiveData bit, vm and full invalidate; a change to the adapter alone (0x20)
    // skips all LiveData reads.
    if ((dirtyFlags & 0x5fL) != 0) {


        // Worked example: after a group count change the mask is 0x2. Then 0x2 & 0x51 is 0, 0x2 &
        // 0x52 is 0x2, and 0x2 & 0x54 and 0x2 & 0x58 are 0, so only the group count is re-read.
        if ((dirtyFlags & 0x51L) != 0) {

            if (mVm != null) {
              // read vm.friendList
              vmFriendList1 = mVm.friendList;
            }
            // Registers even a null LiveData, which removes the observer left from an earlier vm.
            updateLiveDataRegistration(0, vmFriendList1);


            // getValue may return null, and that null is passed to submitData.
            if (vmFriendList1 != null) {
              // read vm.friendList.getValue()
              vmFriendList = vmFriendList1.getValue();
            }
        }
        if ((dirtyFlags & 0x52L) != 0) {

            if (mVm != null) {
              // read vm.groupCountText
              vmGroupCountText = mVm.groupCountText;
            }
            updateLiveDataRegistration(1, vmGroupCountText);


            if (vmGroupCountText != null) {
              // read vm.groupCountText.getValue()
              vmGroupCountTextGetValue = vmGroupCountText.getValue();
            }
        }
        if ((dirtyFlags & 0x54L) != 0) {

            if (mVm != null) {
              // read vm.requestCountText
              vmRequestCountText = mVm.requestCountText;
            }
            updateLiveDataRegistration(2, vmRequestCountText);


            if (vmRequestCountText != null) {
              // read vm.requestCountText.getValue()
              vmRequestCountTextGetValue = vmRequestCountText.getValue();
            }
        }
        if ((dirtyFlags & 0x58L) != 0) {

            if (mVm != null) {
              // read vm.blacklistCountText
              vmBlacklistCountText = mVm.blacklistCountText;
            }
            updateLiveDataRegistration(3, vmBlacklistCountText);


            if (vmBlacklistCountText != null) {
              // read vm.blacklistCountText.getValue()
              vmBlacklistCountTextGetValue = vmBlacklistCountText.getValue();
            }
        }
    }
    if ((dirtyFlags & 0x52L) != 0) {
      // A null value from an unset vm or LiveData reaches setText unchanged.
      TextViewBindingAdapter.setText(this.mboundView1, vmGroupCountTextGetValue);
    }
    if ((dirtyFlags & 0x54L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView2, vmRequestCountTextGetValue);
    }
    if ((dirtyFlags & 0x58L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView3, vmBlacklistCountTextGetValue);
    }
    // 0x60 is the adapter bit or a full invalidate.
    if ((dirtyFlags & 0x60L) != 0) {
      RecyclerViewBindingAdapter.setAdapter(this.recyclerView, adapter);
    }
    if ((dirtyFlags & 0x51L) != 0) {
      // Runs after the adapter assignment in the same pass, with the friend list read above or
      // null.
      CommonBindingAdapter.submitData(this.recyclerView, vmFriendList);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.friendList
      flag 1 (0x2L): vm.groupCountText
      flag 2 (0x4L): vm.requestCountText
      flag 3 (0x8L): vm.blacklistCountText
      flag 4 (0x10L): vm
      flag 5 (0x20L): adapter
      flag 6 (0x40L): null
    flag mapping end*/
}
