/*
 * Holds typed references to the views of the activity_share_archive_records layout and to its two
 * bindable variables, a MineVm and a FragmentStateAdapter. Callers get an instance from an inflate
 * overload, which builds the view tree from that layout, or from bind, which wraps a view already
 * inflated from it. Each overload without a component argument forwards to its deprecated sibling
 * with DataBindingUtil's default component. The setters are abstract, so the subclass decides
 * whether a new value schedules a rebind; the getters return the stored fields.
 */
package com.bratetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bratetra.mine.R;
import com.bratetra.mine.vm.MineVm;

public abstract class ActivityShareArchiveRecordsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final LinearLayout linLocalFile;

  @NonNull
  public final LinearLayout linSecurityZone;

  @NonNull
  public final TextView tvLocalFile;

  @NonNull
  public final TextView tvSecurityZone;

  @NonNull
  public final ViewPager2 vpView;

  /**
   * Last value passed to setVm; stays null until a caller or setVariable supplies one.
   */
  @Bindable
  protected MineVm mVm;

  /**
   * Last value passed to setAdapter; the layout hands it to the ViewPager2, so null means no
   * adapter is applied.
   */
  @Bindable
  protected FragmentStateAdapter mAdapter;

  /**
   * The subclass resolves each child view first and passes it in; these fields are final, so the
   * view references never change after construction.
   */
  protected ActivityShareArchiveRecordsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout lin, LinearLayout linLocalFile,
      LinearLayout linSecurityZone, TextView tvLocalFile, TextView tvSecurityZone,
      ViewPager2 vpView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lin = lin;
    this.linLocalFile = linLocalFile;
    this.linSecurityZone = linSecurityZone;
    this.tvLocalFile = tvLocalFile;
    this.tvSecurityZone = tvSecurityZone;
    this.vpView = vpView;
  }

  public abstract void setVm(@Nullable MineVm vm);

  @Nullable
  public MineVm getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable FragmentStateAdapter adapter);

  @Nullable
  public FragmentStateAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Use this form when the layout must take layout params from a known parent, as in Activity or
   * Fragment content.
   */
  @NonNull
  public static ActivityShareArchiveRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareArchiveRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater uses root for layout params even when attachToRoot is false; with true the
    // new view is also added to root.
    return ViewDataBinding.<ActivityShareArchiveRecordsBinding>inflateInternal(inflater, R.layout.activity_share_archive_records, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareArchiveRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareArchiveRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root view has no parent, so the caller must add
    // it to a hierarchy or set it as content.
    return ViewDataBinding.<ActivityShareArchiveRecordsBinding>inflateInternal(inflater, R.layout.activity_share_archive_records, null, false, component);
  }

  public static ActivityShareArchiveRecordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareArchiveRecordsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_share_archive_records, because
    // bind looks up the binding class by that layout id.
    return (ActivityShareArchiveRecordsBinding)bind(component, view, R.layout.activity_share_archive_records);
  }
}
