/*
 * Base binding for the activity_group_member_manage layout. It exposes the layout's recyclerView
 * and two bindable inputs, a RecyclerView.Adapter and a GroupMemberManageVm. The static inflate
 * and bind overloads all end in ViewDataBinding.inflateInternal or bind with this layout id and
 * cast the result. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent. The setters are abstract, and
 * ActivityGroupMemberManageBindingImpl implements them with dirty-flag tracking.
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
import com.bratetra.chart.vm.GroupMemberManageVm;

public abstract class ActivityGroupMemberManageBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Written by the subclass setters and read back by the getters. The binding keeps no other
     * copy.
     */
    @Bindable
    protected RecyclerView.Adapter mAdapter;
    @Bindable
    protected GroupMemberManageVm mVm;

    /**
     * _localFieldCount is the number of observable slots the subclass watches. The view argument
     * comes from the subclass's bindings array.
     */
    protected ActivityGroupMemberManageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    /**
     * Implementations store the adapter and request a rebind, so the value reaches recyclerView
     * only on the next binding pass.
     */
    public abstract void setAdapter(@Nullable RecyclerView.Adapter Adapter);
    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public abstract void setVm(@Nullable GroupMemberManageVm Vm);
    @Nullable
    public GroupMemberManageVm getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityGroupMemberManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, but with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGroupMemberManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root. When it is false, root
        // only supplies layout parameters.
        return (ActivityGroupMemberManageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_group_member_manage, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityGroupMemberManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGroupMemberManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add getRoot to a view
        // tree itself.
        return (ActivityGroupMemberManageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_group_member_manage, null, false, component);
    }
    @NonNull
    public static ActivityGroupMemberManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGroupMemberManageBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from activity_group_member_manage, using the
        // given component.
        return (ActivityGroupMemberManageBinding)bind(component, view, R.layout.activity_group_member_manage);
    }
}
