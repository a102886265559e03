/*
 * Binds the reset folder name dialog layout and exposes seven of its views: an input EditText, a
 * LinearLayout with its TextView and ImageView, the title, and the cancel and confirm TextViews.
 * The protected constructor receives all of them from a concrete subclass and stores each in a
 * final field. Each overload without a component uses DataBindingUtil's default component and
 * forwards to the @Deprecated overload, which inflates R.layout.dialog_reset_folder_name or binds
 * an existing root of it.
 */
package com.bratetra.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.app_base.R;

@SuppressWarnings("deprecation")
public abstract class DialogResetFolderNameBinding extends ViewDataBinding {
    /**
     * Name input field read by callers when the dialog is confirmed.
     */
    @NonNull
    public final EditText etInputFileName;
    @NonNull
    public final LinearLayout linLight;
    @NonNull
    public final TextView tvCancel;
    /**
     * Typed as ImageView despite the tv prefix, so callers must treat it as an image, not text.
     */
    @NonNull
    public final ImageView tvCheck1;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvLight;
    @NonNull
    public final TextView tvTitle;

    /**
     * The order of view parameters is fixed, and a subclass must pass them in exactly this order
     * or the fields receive the wrong views.
     */
    protected DialogResetFolderNameBinding(Object _bindingComponent, View _root,
        int _localFieldCount, EditText etInputFileName, LinearLayout linLight, TextView tvCancel,
        ImageView tvCheck1, TextView tvConfirm, TextView tvLight, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInputFileName = etInputFileName;
        this.linLight = linLight;
        this.tvCancel = tvCancel;
        this.tvCheck1 = tvCheck1;
        this.tvConfirm = tvConfirm;
        this.tvLight = tvLight;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogResetFolderNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogResetFolderNameBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, leaving the caller to place the returned
        // root.
        return ViewDataBinding.<DialogResetFolderNameBinding>inflateInternal(inflater, R.layout.dialog_reset_folder_name, null, false, component);
    }

    @NonNull
    public static DialogResetFolderNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogResetFolderNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root and attachToRoot pair decides whether the inflated view is added to root right
        // away.
        return ViewDataBinding.<DialogResetFolderNameBinding>inflateInternal(inflater, R.layout.dialog_reset_folder_name, root, attachToRoot, component);
    }

    @NonNull
    public static DialogResetFolderNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogResetFolderNameBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only when the view is the root of dialog_reset_folder_name, because the lookup
        // goes by that layout id.
        return (DialogResetFolderNameBinding)bind(component, view, R.layout.dialog_reset_folder_name);
    }
}
