package com.bratetra.common.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class ClickUtils {

    private static final long DEBOUNCING_DEFAULT_VALUE = 500;
    /**
     * Weak keys: a view's entry goes away once the view is collected.
     */
    private static final Map<View, Long> sNextAllowed = new WeakHashMap<>();

    /**
     * Sets a listener that ignores further clicks on this view within the debouncing interval.
     */
    public static void applySingleDebouncing(View view, View.OnClickListener listener) {
        if (view == null) return;
        if (listener == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(v -> {
            // elapsedRealtime ignores wall-clock changes; a click at 1000 ms allows the next one
            // from 1500 ms, so a click at 1400 is dropped.
            long now = SystemClock.elapsedRealtime();
            Long next = sNextAllowed.get(v);
            if (next != null && now < next) return;
            sNextAllowed.put(v, now + DEBOUNCING_DEFAULT_VALUE);
            listener.onClick(v);
        });
    }

    /**
     * Lets one click through, then ignores clicks on any debounced view until the interval has
     * passed.
     */
    public static abstract class OnDebouncingClickListener implements View.OnClickListener {
        /**
         * Static, so it is shared by every instance: a click on one view blocks the others for 500
         * ms.
         */
        private static long sNextClick = 0;

        public abstract void onDebouncingClick(View v);

        @Override
        public final void onClick(View v) {
            long now = SystemClock.elapsedRealtime();
            if (now < sNextClick) return;
            sNextClick = now + DEBOUNCING_DEFAULT_VALUE;
            onDebouncingClick(v);
        }
    }
}
