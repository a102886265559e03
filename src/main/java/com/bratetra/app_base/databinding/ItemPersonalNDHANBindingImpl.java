/*
 * Keeps five variables of the personal detail row in sync with its views: a label, a required
 * marker, a text view with its hint, and an arrow image. Setters store the value, OR in one dirty
 * bit and request a rebind. executeBindings takes and clears the flag word under the lock and
 * writes only the views whose bits are set. An inverse listener reads the text view's content back
 * into desc, so a change made to the view directly shows up in getDesc.
 */
package com.bratetra.app_base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bratetra.app_base.BR;
import com.bratetra.common.bindingAdapter.CommonBindingAdapter;

public class ItemPersonalNDHANBindingImpl extends ItemPersonalNDHANBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No id map is used; the five bound views arrive in slots 0 to 4 of the array from
    // mapBindings.
    sViewsWithIds = null;
  }

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  @NonNull
  private final TextView mboundView2;

  @NonNull
  private final TextView mboundView3;

  @NonNull
  private final ImageView mboundView4;

  // Inverse binding: writes the shown text back into desc
  private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
      setDesc(callbackArg_0);
    }
  };

  public ItemPersonalNDHANBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemPersonalNDHANBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (ImageView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x20 is the bit every view test below includes, so a full invalidation refreshes the
      // label, marker, hint, text, watcher and arrow.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for ids this layout does not declare, including inputType, which this row does
    // not accept.
    boolean variableSet = true;
    if (BR.arrowVisible == variableId) {
      setArrowVisible((Integer) variable);
    } else if (BR.name == variableId) {
      setName((String) variable);
    } else if (BR.desc == variableId) {
      setDesc((String) variable);
    } else if (BR.descHint == variableId) {
      setDescHint((String) variable);
    } else if (BR.need == variableId) {
      setNeed((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setArrowVisible(@Nullable Integer ArrowVisible) {
    this.mArrowVisible = ArrowVisible;
    synchronized (this) {
      // The bit assignments differ from the input row: here arrowVisible is 0x1, name 0x2, desc
      // 0x4, descHint 0x8 and need 0x10.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.arrowVisible);
    super.requestRebind();
  }

  @Override
  public void setName(@Nullable String Name) {
    this.mName = Name;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.name);
    super.requestRebind();
  }

  @Override
  public void setDesc(@Nullable String Desc) {
    this.mDesc = Desc;
    synchronized (this) {
      // For example, calling setDesc and setNeed before one pass gives 0x14. Only the 0x24 and
      // 0x30 tests pass, so just the text and the marker are rewritten.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.desc);
    super.requestRebind();
  }

  @Override
  public void setDescHint(@Nullable String DescHint) {
    this.mDescHint = DescHint;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.descHint);
    super.requestRebind();
  }

  @Override
  public void setNeed(@Nullable Boolean Need) {
    this.mNeed = Need;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.need);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Because the word is copied and zeroed under the lock, bits set by setters during this pass
      // are left for the next rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer arrowVisible = mArrowVisible;
    String name = mName;
    String desc = mDesc;
    String descHint = mDescHint;
    boolean needValue = false;

    String needValueString = null;
    Boolean need = mNeed;
    int arrowVisibleValue = 0;
    if ((dirtyFlags & 0x21L) != 0) {

      // read safeUnbox(arrowVisible)
      arrowVisibleValue = ViewDataBinding.safeUnbox(arrowVisible);
    }
    // A null need unboxes to false; the marker text is "*" for true and empty otherwise.
    if ((dirtyFlags & 0x30L) != 0) {

      // read safeUnbox(need)
      needValue = ViewDataBinding.safeUnbox(need);
      if ((dirtyFlags & 0x30L) != 0) {
        if (needValue) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
      }


      // read safeUnbox(need) ? "*" : ""
      needValueString = ((needValue) ? ("*") : (""));
    }

    if ((dirtyFlags & 0x22L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, name);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView2, needValueString);
    }
    if ((dirtyFlags & 0x28L) != 0) {
      this.mboundView3.setHint(descHint);
    }
    if ((dirtyFlags & 0x24L) != 0) {
      // Also runs after the inverse listener's setDesc, writing the captured text back to the same
      // view.
      TextViewBindingAdapter.setText(this.mboundView3, desc);
    }
    if ((dirtyFlags & 0x20L) != 0) {
      // Only a full invalidation sets 0x20, so the watcher is attached on construction or
      // invalidateAll and not on single setter changes.
      TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView3androidTextAttrChanged);
    }
    if ((dirtyFlags & 0x21L) != 0) {
      // A null arrowVisible reaches visibleInt as 0 after unboxing.
      CommonBindingAdapter.visibleInt(this.mboundView4, arrowVisibleValue);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): arrowVisible
      flag 1 (0x2L): name
      flag 2 (0x4L): desc
      flag 3 (0x8L): descHint
      flag 4 (0x10L): need
      flag 5 (0x20L): null
      flag 6 (0x40L): safeUnbox(need) false
      flag 7 (0x80L): safeUnbox(need) true
  flag mapping end*/
}
