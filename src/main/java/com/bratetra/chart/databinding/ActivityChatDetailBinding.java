/*
 * Declares the binding for the chat detail layout. It keeps final references to the layout's
 * views, which a subclass finds once and passes in through the constructor, and it holds two
 * bindable variables: a view model and a list adapter. Both are set through abstract setters so
 * the subclass can mark them changed, while the getters only read the stored field. The static
 * inflate and bind helpers all end in ViewDataBinding, which creates the concrete binding for
 * R.layout.activity_chat_detail.
 */
package com.bratetra.chart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.chart.R;
import com.bratetra.chart.vm.ChatDetailVm;
import com.bratetra.common.widget.FixRecyclerView;

public abstract class ActivityChatDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ConstraintLayout bottomInputBar;

  @NonNull
  public final TextView btnPressToSpeak;

  @NonNull
  public final View emojiPanel;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMultiDelete;

  @NonNull
  public final ImageView ivMultiForward;

  @NonNull
  public final ImageView ivRecordIcon;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final View morePanel;

  @NonNull
  public final RelativeLayout multiActionBar;

  @NonNull
  public final FixRecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvMultiCancel;

  @NonNull
  public final TextView tvMultiCount;

  @NonNull
  public final TextView tvMultiSelectAll;

  @NonNull
  public final TextView tvRecordHint;

  @NonNull
  public final TextView tvRecordStatus;

  @NonNull
  public final LinearLayout voiceRecordOverlay;

  /**
   * Read by getVm. Change it through setVm so the change is flagged and a rebind requested;
   * writing the field alone schedules nothing.
   */
  @Bindable
  protected ChatDetailVm mVm;

  /**
   * Raw RecyclerView.Adapter type, so any adapter may be bound. Like mVm, it should be changed
   * through its setter.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * _localFieldCount is the number of observable slots the subclass will watch. The view arguments
   * arrive in this fixed order from the subclass, which has already cast them from its mapped
   * array.
   */
  protected ActivityChatDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomContainer, ConstraintLayout bottomInputBar, TextView btnPressToSpeak,
      View emojiPanel, EditText etInput, ImageView ivAdd, ImageView ivBack, ImageView ivEmoji,
      ImageView ivMore, ImageView ivMultiDelete, ImageView ivMultiForward, ImageView ivRecordIcon,
      ImageView ivVoice, View morePanel, RelativeLayout multiActionBar,
      FixRecyclerView recyclerView, ConstraintLayout topBar, TextView tvContactName,
      TextView tvMultiCancel, TextView tvMultiCount, TextView tvMultiSelectAll,
      TextView tvRecordHint, TextView tvRecordStatus, LinearLayout voiceRecordOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.bottomInputBar = bottomInputBar;
    this.btnPressToSpeak = btnPressToSpeak;
    this.emojiPanel = emojiPanel;
    this.etInput = etInput;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivEmoji = ivEmoji;
    this.ivMore = ivMore;
    this.ivMultiDelete = ivMultiDelete;
    this.ivMultiForward = ivMultiForward;
    this.ivRecordIcon = ivRecordIcon;
    this.ivVoice = ivVoice;
    this.morePanel = morePanel;
    this.multiActionBar = multiActionBar;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.tvContactName = tvContactName;
    this.tvMultiCancel = tvMultiCancel;
    this.tvMultiCount = tvMultiCount;
    this.tvMultiSelectAll = tvMultiSelectAll;
    this.tvRecordHint = tvRecordHint;
    this.tvRecordStatus = tvRecordStatus;
    this.voiceRecordOverlay = voiceRecordOverlay;
  }

  /**
   * Implemented by the subclass, which stores the value, flags it dirty and schedules a rebind;
   * null is allowed.
   */
  public abstract void setVm(@Nullable ChatDetailVm vm);

  @Nullable
  public ChatDetailVm getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root when attachToRoot is true, otherwise only uses root for layout
    // params, then returns the binding built for the new view tree.
    return ViewDataBinding.<ActivityChatDetailBinding>inflateInternal(inflater, R.layout.activity_chat_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatDetailBinding>inflateInternal(inflater, R.layout.activity_chat_detail, null, false, component);
  }

  @NonNull
  public static ActivityChatDetailBinding bind(@NonNull View view) {
    // For a view already inflated from activity_chat_detail, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout; ViewDataBinding.bind looks up the binding
    // for that layout id.
    return (ActivityChatDetailBinding)bind(component, view, R.layout.activity_chat_detail);
  }
}
