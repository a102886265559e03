/*
 * Inflates the text tip dialog layout, or binds an existing root of it, and returns a binding that
 * exposes no child views, only the root. Each overload without a component fetches
 * DataBindingUtil's default component and forwards to the matching @Deprecated overload, which
 * calls ViewDataBinding's static inflateInternal or bind with R.layout.dialog_text_tip.
 */
package com.bratetra.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.app_base.R;

@SuppressWarnings("deprecation")
public abstract class DialogTextTipBinding extends ViewDataBinding {

    /**
     * No view fields are stored, so the constructor only passes the component, root and observed
     * field count up.
     */
    protected DialogTextTipBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogTextTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogTextTipBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and no attach, so the returned root must be added by the caller.
        return ViewDataBinding.<DialogTextTipBinding>inflateInternal(inflater, R.layout.dialog_text_tip, null, false, component);
    }

    @NonNull
    public static DialogTextTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogTextTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view becomes a child of root right away.
        return ViewDataBinding.<DialogTextTipBinding>inflateInternal(inflater, R.layout.dialog_text_tip, root, attachToRoot, component);
    }

    @NonNull
    public static DialogTextTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogTextTipBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of dialog_text_tip, as the binding is found through that
        // layout id.
        return (DialogTextTipBinding)bind(component, view, R.layout.dialog_text_tip);
    }
}
