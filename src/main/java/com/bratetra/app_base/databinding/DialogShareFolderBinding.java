/*
 * Binds the share folder dialog layout, exposing a name EditText, TextViews for the path and a
 * select action, and the cancel and confirm TextViews. A concrete subclass gives these five views
 * to the protected constructor, which stores each one once. Each overload without a component uses
 * DataBindingUtil's default component and delegates to the @Deprecated overload, which inflates or
 * binds R.layout.dialog_share_folder.
 */
package com.bratetra.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.app_base.R;

@SuppressWarnings("deprecation")
public abstract class DialogShareFolderBinding extends ViewDataBinding {
    /**
     * Name input; callers read its text when the dialog is confirmed.
     */
    @NonNull
    public final EditText etInputFileName;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    /**
     * TextView that displays a path; its text is set outside this class.
     */
    @NonNull
    public final TextView tvPath;
    @NonNull
    public final TextView tvSelect;

    /**
     * The five views are assigned positionally, so a subclass must pass them in this exact order.
     */
    protected DialogShareFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etInputFileName, TextView tvCancel, TextView tvConfirm, TextView tvPath,
        TextView tvSelect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInputFileName = etInputFileName;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvPath = tvPath;
        this.tvSelect = tvSelect;
    }

    @NonNull
    public static DialogShareFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogShareFolderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root.
        return ViewDataBinding.<DialogShareFolderBinding>inflateInternal(inflater, R.layout.dialog_share_folder, null, false, component);
    }

    @NonNull
    public static DialogShareFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogShareFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root and attachToRoot pair decides whether the inflated view is added to root
        // immediately.
        return ViewDataBinding.<DialogShareFolderBinding>inflateInternal(inflater, R.layout.dialog_share_folder, root, attachToRoot, component);
    }

    @NonNull
    public static DialogShareFolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogShareFolderBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding by the dialog_share_folder layout id; any other view cannot be
        // bound here.
        return (DialogShareFolderBinding)bind(component, view, R.layout.dialog_share_folder);
    }
}
