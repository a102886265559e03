/*
 * Binds the rest file name dialog layout, exposing the new name EditText, a TextView for the
 * original name, and the cancel and confirm TextViews. A concrete subclass passes these views to
 * the protected constructor, which assigns each final field once. Each overload without a
 * component takes DataBindingUtil's default component and delegates to the @Deprecated overload,
 * which inflates or binds R.layout.dialog_rest_file_name.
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
public abstract class DialogRestFileNameBinding extends ViewDataBinding {
    /**
     * Field where the user types the replacement name.
     */
    @NonNull
    public final EditText etNewName;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    /**
     * TextView that shows the current name next to the input.
     */
    @NonNull
    public final TextView tvOriginalName;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the four views
     * come from the inflated layout.
     */
    protected DialogRestFileNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etNewName, TextView tvCancel, TextView tvConfirm, TextView tvOriginalName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etNewName = etNewName;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvOriginalName = tvOriginalName;
    }

    @NonNull
    public static DialogRestFileNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRestFileNameBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root that the caller must add.
        return ViewDataBinding.<DialogRestFileNameBinding>inflateInternal(inflater, R.layout.dialog_rest_file_name, null, false, component);
    }

    @NonNull
    public static DialogRestFileNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRestFileNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true, root must be non-null so the view has a parent to join.
        return ViewDataBinding.<DialogRestFileNameBinding>inflateInternal(inflater, R.layout.dialog_rest_file_name, root, attachToRoot, component);
    }

    @NonNull
    public static DialogRestFileNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRestFileNameBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of dialog_rest_file_name; the lookup by layout id decides
        // which binding is returned.
        return (DialogRestFileNameBinding)bind(component, view, R.layout.dialog_rest_file_name);
    }
}
