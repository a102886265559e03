/*
 * Base binding for the activity_transfer_group_owner layout. It exposes an IndexBar, a
 * RecyclerView and a side-bar hint TextView, and declares two bindable inputs: a
 * RecyclerView.Adapter and a TransferGroupOwnerVm. The static inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or bind with this layout id and cast the result, using
 * DataBindingUtil.getDefaultComponent when no component is given.
 * ActivityTransferGroupOwnerBindingImpl implements the abstract setters.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.chart.R;
import com.bratetra.chart.vm.TransferGroupOwnerVm;

public abstract class ActivityTransferGroupOwnerBinding extends ViewDataBinding {

    @NonNull
    public final com.bratetra.common.widget.indexRecycleview.IndexBar indexBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView tvSideBarHint;

    /**
     * The bindable inputs are written by the subclass setters and returned as-is by the getters.
     */
    @Bindable
    protected RecyclerView.Adapter mAdapter;
    @Bindable
    protected TransferGroupOwnerVm mVm;

    /**
     * The constructor parameter order is IndexBar, RecyclerView, TextView. The subclass passes
     * slots 2, 1 and 3 in that order.
     */
    protected ActivityTransferGroupOwnerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.bratetra.common.widget.indexRecycleview.IndexBar indexBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView tvSideBarHint
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indexBar = indexBar;
        this.recyclerView = recyclerView;
        this.tvSideBarHint = tvSideBarHint;
    }
    /**
     * Storing the adapter only requests a rebind. recyclerView receives it on the next binding
     * pass.
     */
    public abstract void setAdapter(@Nullable RecyclerView.Adapter Adapter);
    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    /**
     * Replacing the vm makes the next pass re-read and re-observe its member list.
     */
    public abstract void setVm(@Nullable TransferGroupOwnerVm Vm);
    @Nullable
    public TransferGroupOwnerVm getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityTransferGroupOwnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; otherwise identical to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTransferGroupOwnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the view is not
        // added to it.
        return (ActivityTransferGroupOwnerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_transfer_group_owner, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityTransferGroupOwnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTransferGroupOwnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller attaches getRoot itself.
        return (ActivityTransferGroupOwnerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_transfer_group_owner, null, false, component);
    }
    @NonNull
    public static ActivityTransferGroupOwnerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTransferGroupOwnerBinding bind(@NonNull View view, @Nullable Object component) {
        // The given view must come from activity_transfer_group_owner.
        return (ActivityTransferGroupOwnerBinding)bind(component, view, R.layout.activity_transfer_group_owner);
    }
}
