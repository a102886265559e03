/*
 * Keeps six variables of the personal input row in sync with its views: a label, a required
 * marker, an editable text with its hint and input type, and an arrow image. Each setter stores
 * its value, ORs in its own dirty bit and requests a rebind. executeBindings later takes and
 * clears the whole flag word under the lock and rewrites only the views whose bits are set. Text
 * typed into the edit view flows back through an inverse listener into setDesc, which goes through
 * the same dirty path.
 */
package com.bratetra.app_base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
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

public class ItemPersonalInputBindingImpl extends ItemPersonalInputBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No views are looked up by id; the five bound views arrive in slots 0 to 4 of the array that
    // mapBindings fills.
    sViewsWithIds = null;
  }

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  @NonNull
  private final TextView mboundView2;

  @NonNull
  private final EditText mboundView3;

  @NonNull
  private final ImageView mboundView4;

  // Inverse binding: writes the edited text back into desc
  private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
      setDesc(callbackArg_0);
    }
  };

  public ItemPersonalInputBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemPersonalInputBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (EditText) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (ImageView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only the 0x40 bit, and every view test in executeBindings includes it. A full
      // invalidation therefore refreshes all five bound child views and attaches the text watcher.
      mDirtyFlags = 0x40L;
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
    // Returns false for an id this layout does not declare; a value of the wrong type for a known
    // id fails at the cast.
    boolean variableSet = true;
    if (BR.arrowVisible == variableId) {
      setArrowVisible((Integer) variable);
    } else if (BR.inputType == variableId) {
      setInputType((Integer) variable);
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
      // Bit 0x1 selects the arrow image visibility in the next executeBindings pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.arrowVisible);
    super.requestRebind();
  }

  @Override
  public void setInputType(@Nullable Integer InputType) {
    this.mInputType = InputType;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.inputType);
    super.requestRebind();
  }

  @Override
  public void setName(@Nullable String Name) {
    this.mName = Name;
    synchronized (this) {
      // For example, after setName alone the word is 0x4, so only the 0x44 test passes and only
      // the label text is rewritten.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.name);
    super.requestRebind();
  }

  @Override
  public void setDesc(@Nullable String Desc) {
    this.mDesc = Desc;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.desc);
    super.requestRebind();
  }

  @Override
  public void setDescHint(@Nullable String DescHint) {
    this.mDescHint = DescHint;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.descHint);
    super.requestRebind();
  }

  @Override
  public void setNeed(@Nullable Boolean Need) {
    this.mNeed = Need;
    synchronized (this) {
      mDirtyFlags |= 0x20L;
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
      // Because the word is copied and zeroed under the lock, setters that run during this pass
      // add their bits to a fresh word and are handled by the next rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer arrowVisible = mArrowVisible;
    Integer inputType = mInputType;
    String name = mName;
    String desc = mDesc;
    String descHint = mDescHint;
    Boolean need = mNeed;
    boolean needValue = false;

    int inputTypeValueOneInt1 = 0;
    String needValueString = null;
    boolean inputTypeValueZero = false;
    int inputTypeValue = 0;
    int arrowVisibleValue = 0;
    if ((dirtyFlags & 0x41L) != 0) {

      // read safeUnbox(arrowVisible)
      arrowVisibleValue = ViewDataBinding.safeUnbox(arrowVisible);
    }
    // Computed once here and reused for the fallback below; safeUnbox turns a null Integer into 0.
    if ((dirtyFlags & 0x42L) != 0) {

      // read safeUnbox(inputType)
      inputTypeValue = ViewDataBinding.safeUnbox(inputType);
      // read (safeUnbox(inputType)) == (0)
      inputTypeValueZero = inputTypeValue == 0;
      if ((dirtyFlags & 0x42L) != 0) {
        if (inputTypeValueZero) {
          dirtyFlags |= 0x400L;
        } else {
          dirtyFlags |= 0x200L;
        }
      }
    }
    // A null or false need yields an empty marker and true yields an asterisk, so setNeed(true)
    // shows "*" in the second text view.
    if ((dirtyFlags & 0x60L) != 0) {

      // read safeUnbox(need)
      needValue = ViewDataBinding.safeUnbox(need);
      if ((dirtyFlags & 0x60L) != 0) {
        if (needValue) {
          dirtyFlags |= 0x100L;
        } else {
          dirtyFlags |= 0x80L;
        }
      }


      // read safeUnbox(need) ? "*" : ""
      needValueString = ((needValue) ? ("*") : (""));
    }
    // For example, a null inputType unboxes to 0 and is applied as 1, while 3 passes through
    // unchanged.
    if ((dirtyFlags & 0x42L) != 0) {
      // a zero input type falls back to 1
      inputTypeValueOneInt1 = inputTypeValueZero ? 1 : inputTypeValue;
    }

    if ((dirtyFlags & 0x44L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, name);
    }
    if ((dirtyFlags & 0x60L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView2, needValueString);
    }
    if ((dirtyFlags & 0x50L) != 0) {
      this.mboundView3.setHint(descHint);
    }
    if ((dirtyFlags & 0x42L) != 0) {
      // Guarded by the build SDK level, so below level 3 the input type is not applied.
      if (getBuildSdkInt() >= 3) {
        this.mboundView3.setInputType(inputTypeValueOneInt1);
      }
    }
    // Writes desc into the edit text. This also runs after the inverse listener calls setDesc, so
    // the typed value is passed back to the same view.
    if ((dirtyFlags & 0x48L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView3, desc);
    }
    // The watcher is attached only when the 0x40 bit is set, which happens on construction or
    // invalidateAll, so ordinary setter changes do not call setTextWatcher.
    if ((dirtyFlags & 0x40L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView3androidTextAttrChanged);
    }
    if ((dirtyFlags & 0x41L) != 0) {
      // visibleInt receives the unboxed code, so a null arrowVisible is passed as 0.
      CommonBindingAdapter.visibleInt(this.mboundView4, arrowVisibleValue);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): arrowVisible
      flag 1 (0x2L): inputType
      flag 2 (0x4L): name
      flag 3 (0x8L): desc
      flag 4 (0x10L): descHint
      flag 5 (0x20L): need
      flag 6 (0x40L): null
      flag 7 (0x80L): safeUnbox(need) false
      flag 8 (0x100L): safeUnbox(need) true
      flag 9 (0x200L): safeUnbox(inputType) != 0
      flag 10 (0x400L): safeUnbox(inputType) == 0
  flag mapping end*/
}
