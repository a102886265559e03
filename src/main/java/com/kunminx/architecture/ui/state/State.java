/*
 * Observable value holder whose set can re-notify observers on an identical value, and which calls
 * an optional callback only when the stored reference changes.
 */
package com.kunminx.architecture.ui.state;

import androidx.databinding.ObservableField;

public class State<T> extends ObservableField<T> {

    private final boolean mIsDebouncing;

    public State(T value) {
        this(value, false);
    }

    public State(T value, boolean isDebouncing) {
        super(value);
        mIsDebouncing = isDebouncing;
    }

    // Unless debouncing, observers are notified again even when the same instance is set.
    public void set(final T value, DiffCallback<T> callback) {
        // Reference check: an equal but distinct object counts as changed.
        final boolean same = get() == value;
        super.set(value);

        if (!mIsDebouncing && same) {
            notifyChange();
        }

        if (!same && callback != null) {
            callback.onValueChanged(value);
        }
    }

    /**
     * Plain set keeps the same re-notify rule, with no callback.
     */
    @Override
    public void set(T value) {
        set(value, null);
    }

    public interface DiffCallback<T> {
        void onValueChanged(T newValue);
    }

}
