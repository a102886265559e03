/*
 * Binds the select folder dialog layout, exposing a RecyclerView for the folder list, a title, and
 * the cancel and confirm TextViews. A concrete subclass hands these views to the protected
 * constructor, which stores each in a final field. Each overload without a component reads
 * DataBindingUtil's default component and delegates to the @Deprecated overload, which inflates or
 * binds R.layout.dialog_select_folder.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.app_base.R;

@SuppressWarnings("deprecation")
public abstract class DialogSelectFolderBinding extends ViewDataBinding {
    /**
     * List of folders; its adapter and layout manager are set outside this class.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvTitle;

    /**
     * Order is recyclerView, tvCancel, tvConfirm, tvTitle; the subclass must match it exactly.
     */
    protected DialogSelectFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView, TextView tvCancel, TextView tvConfirm, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogSelectFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSelectFolderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and attachToRoot false yield a detached root for the caller to place.
        return ViewDataBinding.<DialogSelectFolderBinding>inflateInternal(inflater, R.layout.dialog_select_folder, null, false, component);
    }

    @NonNull
    public static DialogSelectFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSelectFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing root lets it shape the inflated view; attachToRoot true also adds the view to
        // it.
        return ViewDataBinding.<DialogSelectFolderBinding>inflateInternal(inflater, R.layout.dialog_select_folder, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSelectFolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSelectFolderBinding bind(@NonNull View view, @Nullable Object component) {
        // The given view must be the root of dialog_select_folder, since the lookup goes by that
        // layout id.
        return (DialogSelectFolderBinding)bind(component, view, R.layout.dialog_select_folder);
    }
}
