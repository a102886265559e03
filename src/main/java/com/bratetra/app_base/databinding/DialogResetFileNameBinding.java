/*
 * Binds the reset file name dialog layout, exposing the file name EditText and the cancel and
 * confirm TextViews as final fields. A concrete subclass supplies these views to the protected
 * constructor, which stores each one once. Each overload without a component reads
 * DataBindingUtil's default component and delegates to the @Deprecated overload, which inflates or
 * looks up a binding for R.layout.dialog_reset_file_name.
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
public abstract class DialogResetFileNameBinding extends ViewDataBinding {
    /**
     * Text field the user edits; set once by the constructor and never replaced.
     */
    @NonNull
    public final EditText edFileName;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;

    /**
     * The views arrive already resolved from the inflated layout; _localFieldCount counts the
     * observable fields the subclass tracks.
     */
    protected DialogResetFileNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText edFileName, TextView tvCancel, TextView tvConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edFileName = edFileName;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @NonNull
    public static DialogResetFileNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogResetFileNameBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the caller must add the returned root
        // to a dialog or container.
        return ViewDataBinding.<DialogResetFileNameBinding>inflateInternal(inflater, R.layout.dialog_reset_file_name, null, false, component);
    }

    @NonNull
    public static DialogResetFileNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogResetFileNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated view is added to root at once.
        return ViewDataBinding.<DialogResetFileNameBinding>inflateInternal(inflater, R.layout.dialog_reset_file_name, root, attachToRoot, component);
    }

    @NonNull
    public static DialogResetFileNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogResetFileNameBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of dialog_reset_file_name, since the binding is
        // resolved by that layout id.
        return (DialogResetFileNameBinding)bind(component, view, R.layout.dialog_reset_file_name);
    }
}
