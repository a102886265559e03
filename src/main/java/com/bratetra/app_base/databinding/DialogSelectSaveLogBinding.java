/*
 * Binds the select save log dialog layout and exposes only its cancel and confirm TextViews. A
 * concrete subclass passes both to the protected constructor, which stores them in final fields.
 * Each overload without a component fetches DataBindingUtil's default component and forwards to
 * the @Deprecated overload, which inflates or binds R.layout.dialog_select_save_log.
 */
package com.bratetra.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.app_base.R;

@SuppressWarnings("deprecation")
public abstract class DialogSelectSaveLogBinding extends ViewDataBinding {
    /**
     * Cancel button; set once by the constructor.
     */
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;

    /**
     * _localFieldCount is how many observable fields the subclass tracks; the two views come from
     * the inflated layout.
     */
    protected DialogSelectSaveLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvCancel, TextView tvConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @NonNull
    public static DialogSelectSaveLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSelectSaveLogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent and does not attach, so the caller places the returned root.
        return ViewDataBinding.<DialogSelectSaveLogBinding>inflateInternal(inflater, R.layout.dialog_select_save_log, null, false, component);
    }

    @NonNull
    public static DialogSelectSaveLogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSelectSaveLogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the new view to root at once; false only lets root guide the
        // inflation.
        return ViewDataBinding.<DialogSelectSaveLogBinding>inflateInternal(inflater, R.layout.dialog_select_save_log, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSelectSaveLogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSelectSaveLogBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed on dialog_select_save_log, so the view must be that layout's root.
        return (DialogSelectSaveLogBinding)bind(component, view, R.layout.dialog_select_save_log);
    }
}
