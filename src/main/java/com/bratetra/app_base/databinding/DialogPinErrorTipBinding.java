/*
 * Inflates the PIN error tip dialog layout, or attaches to an already inflated one, and returns a
 * binding for it; the layout exposes no child views, so the binding only wraps the root. Each
 * overload without a component fetches DataBindingUtil's default component and forwards to the
 * matching @Deprecated overload, which calls ViewDataBinding's static inflateInternal or bind with
 * the fixed layout id.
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
public abstract class DialogPinErrorTipBinding extends ViewDataBinding {

    /**
     * _localFieldCount is how many observable fields the concrete subclass watches.
     */
    protected DialogPinErrorTipBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogPinErrorTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogPinErrorTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and attachToRoot is false, so the returned root view is detached and
        // the caller must place it.
        return ViewDataBinding.<DialogPinErrorTipBinding>inflateInternal(inflater, R.layout.dialog_pin_error_tip, null, false, component);
    }

    @NonNull
    public static DialogPinErrorTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogPinErrorTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogPinErrorTipBinding>inflateInternal(inflater, R.layout.dialog_pin_error_tip, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPinErrorTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogPinErrorTipBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup goes by the layout id, so the view must be the root of dialog_pin_error_tip.
        return (DialogPinErrorTipBinding)bind(component, view, R.layout.dialog_pin_error_tip);
    }
}
