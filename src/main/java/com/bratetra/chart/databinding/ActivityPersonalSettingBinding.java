/*
 * Base binding for the activity_personal_setting layout. It holds one final field per id'd view,
 * from the ConstraintLayout rows clBlock through userInfoContainer down to their icons and labels,
 * plus a single bindable PersonalSettingVm. The subclass passes every view to the constructor,
 * which assigns them once. The static inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or bind with this layout id and cast the result. Overloads that
 * take no component use DataBindingUtil.getDefaultComponent.
 */
package com.bratetra.chart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.chart.R;
import com.bratetra.chart.vm.PersonalSettingVm;

public abstract class ActivityPersonalSettingBinding extends ViewDataBinding {

    /**
     * Each view field is final and is set exactly once in the constructor. Code can read these
     * fields directly without findViewById.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clBlock;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clClearMessages;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clDelete;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPinTop;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRemark;
    /**
     * This is the only FrameLayout in the layout. The other containers are ConstraintLayouts.
     */
    @NonNull
    public final android.widget.FrameLayout flSelectHead;
    /**
     * The six ImageView fields and the nine TextView fields follow in alphabetical order, the same
     * order as the constructor parameters.
     */
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.ImageView ivBlockIcon;
    @NonNull
    public final android.widget.ImageView ivClearIcon;
    @NonNull
    public final android.widget.ImageView ivDeleteIcon;
    @NonNull
    public final android.widget.ImageView ivPinTopSwitch;
    @NonNull
    public final android.widget.ImageView ivRemarkArrow;
    @NonNull
    public final android.widget.TextView tvBlock;
    @NonNull
    public final android.widget.TextView tvClearMessages;
    @NonNull
    public final android.widget.TextView tvDelete;
    @NonNull
    public final android.widget.TextView tvKeyId;
    @NonNull
    public final android.widget.TextView tvPinTopLabel;
    @NonNull
    public final android.widget.TextView tvRemarkLabel;
    @NonNull
    public final android.widget.TextView tvRemarkValue;
    @NonNull
    public final android.widget.TextView tvUserName;
    /**
     * userInfoContainer comes last in both the field list and the constructor parameters.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout userInfoContainer;

    /**
     * The only bindable input. There is no adapter on this screen.
     */
    @Bindable
    protected PersonalSettingVm mVm;

    /**
     * The parameter order must match the order in which the subclass passes views from its
     * bindings array. Many neighbours share a type, such as the five ConstraintLayouts in a row or
     * the nine TextViews, so swapping two of them would still compile but attach a field to the
     * wrong view.
     */
    protected ActivityPersonalSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clBlock
        , androidx.constraintlayout.widget.ConstraintLayout clClearMessages
        , androidx.constraintlayout.widget.ConstraintLayout clDelete
        , androidx.constraintlayout.widget.ConstraintLayout clPinTop
        , androidx.constraintlayout.widget.ConstraintLayout clRemark
        , android.widget.FrameLayout flSelectHead
        , android.widget.ImageView ivAvatar
        , android.widget.ImageView ivBlockIcon
        , android.widget.ImageView ivClearIcon
        , android.widget.ImageView ivDeleteIcon
        , android.widget.ImageView ivPinTopSwitch
        , android.widget.ImageView ivRemarkArrow
        , android.widget.TextView tvBlock
        , android.widget.TextView tvClearMessages
        , android.widget.TextView tvDelete
        , android.widget.TextView tvKeyId
        , android.widget.TextView tvPinTopLabel
        , android.widget.TextView tvRemarkLabel
        , android.widget.TextView tvRemarkValue
        , android.widget.TextView tvUserName
        , androidx.constraintlayout.widget.ConstraintLayout userInfoContainer
        ) {
        // The base constructor runs before the view fields are assigned, so nothing it triggers
        // can read them.
        super(_bindingComponent, _root, _localFieldCount);
        this.clBlock = clBlock;
        this.clClearMessages = clClearMessages;
        this.clDelete = clDelete;
        this.clPinTop = clPinTop;
        this.clRemark = clRemark;
        this.flSelectHead = flSelectHead;
        this.ivAvatar = ivAvatar;
        this.ivBlockIcon = ivBlockIcon;
        this.ivClearIcon = ivClearIcon;
        this.ivDeleteIcon = ivDeleteIcon;
        this.ivPinTopSwitch = ivPinTopSwitch;
        this.ivRemarkArrow = ivRemarkArrow;
        this.tvBlock = tvBlock;
        this.tvClearMessages = tvClearMessages;
        this.tvDelete = tvDelete;
        this.tvKeyId = tvKeyId;
        this.tvPinTopLabel = tvPinTopLabel;
        this.tvRemarkLabel = tvRemarkLabel;
        this.tvRemarkValue = tvRemarkValue;
        this.tvUserName = tvUserName;
        this.userInfoContainer = userInfoContainer;
    }
    /**
     * Implementations store the vm and request a rebind. The views are updated on the next binding
     * pass, not during this call.
     */
    public abstract void setVm(@Nullable PersonalSettingVm Vm);
    @Nullable
    public PersonalSettingVm getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the new view is added to root. When it is false, root only
        // provides layout parameters.
        return (ActivityPersonalSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_personal_setting, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the caller must place getRoot in a view tree.
        return (ActivityPersonalSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_personal_setting, null, false, component);
    }
    @NonNull
    public static ActivityPersonalSettingBinding bind(@NonNull View view) {
        // Binds a view already inflated from activity_personal_setting, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPersonalSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from activity_personal_setting for this binding to
        // apply.
        return (ActivityPersonalSettingBinding)bind(component, view, R.layout.activity_personal_setting);
    }
}
