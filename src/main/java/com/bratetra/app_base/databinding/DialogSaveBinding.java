/*
 * Binds the save dialog layout and exposes two option rows, each a LinearLayout with a TextView
 * label and an ImageView check mark, plus the cancel and confirm TextViews. The protected
 * constructor takes all eight views from a concrete subclass and stores them in final fields. Each
 * overload without a component uses DataBindingUtil's default component and forwards to the
 * @Deprecated overload, which inflates or binds R.layout.dialog_save.
 */
package com.bratetra.app_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.app_base.R;

@SuppressWarnings("deprecation")
public abstract class DialogSaveBinding extends ViewDataBinding {
    /**
     * First option row; paired with tvLight and tvCheck1.
     */
    @NonNull
    public final LinearLayout linLight;
    /**
     * Second option row; paired with tvSafe and tvCheck2.
     */
    @NonNull
    public final LinearLayout linSafe;
    @NonNull
    public final TextView tvCancel;
    /**
     * ImageView check mark for the first row, despite the tv prefix.
     */
    @NonNull
    public final ImageView tvCheck1;
    /**
     * ImageView check mark for the second row.
     */
    @NonNull
    public final ImageView tvCheck2;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvLight;
    @NonNull
    public final TextView tvSafe;

    /**
     * The eight views must be passed in this exact order, since each is assigned positionally to
     * its field.
     */
    protected DialogSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout linLight, LinearLayout linSafe, TextView tvCancel, ImageView tvCheck1,
        ImageView tvCheck2, TextView tvConfirm, TextView tvLight, TextView tvSafe) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linLight = linLight;
        this.linSafe = linSafe;
        this.tvCancel = tvCancel;
        this.tvCheck1 = tvCheck1;
        this.tvCheck2 = tvCheck2;
        this.tvConfirm = tvConfirm;
        this.tvLight = tvLight;
        this.tvSafe = tvSafe;
    }

    @NonNull
    public static DialogSaveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSaveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Returns a root with no parent; attaching it is left to the caller.
        return ViewDataBinding.<DialogSaveBinding>inflateInternal(inflater, R.layout.dialog_save, null, false, component);
    }

    @NonNull
    public static DialogSaveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSaveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Whether the view joins root depends on attachToRoot; a non-null root still guides the
        // inflation even when it is false.
        return ViewDataBinding.<DialogSaveBinding>inflateInternal(inflater, R.layout.dialog_save, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSaveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSaveBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding by the dialog_save layout id, so the given view must be that
        // layout's root.
        return (DialogSaveBinding)bind(component, view, R.layout.dialog_save);
    }
}
