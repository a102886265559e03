/*
 * Singleton registry that maps string keys to Event live data objects, which are created lazily
 * under the lock. Event counts every setValue. Each observer is wrapped in a gate that remembers
 * the count at the moment it joined, so only later values pass through. The joined map links each
 * caller's observer to its wrapper, so that removeObserver can find the wrapper LiveData actually
 * holds.
 */
package com.bratetra.common.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * Event bus on LiveData: one MutableLiveData per key, shared by every sender and observer. An observer
 * gets only the values posted after it joined (a page that opens later does not replay an old event).
 */
public class LiveDataBus {

    private static final LiveDataBus INSTANCE = new LiveDataBus();

    /**
     * The Class argument of with() is used only for an unchecked cast; every caller of one key
     * shares the same object, whatever type it asks for.
     */
    private final Map<String, MutableLiveData<Object>> bus = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        MutableLiveData<Object> data = bus.get(key);
        if (data == null) {
            data = new Event<>();
            bus.put(key, data);
        }
        return (MutableLiveData<T>) data;
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    private static class Event<T> extends MutableLiveData<T> {
        private int version;
        /** observers kept until removed, with what they were wrapped in */
        private final Map<Observer<? super T>, Observer<T>> joined = new HashMap<>();

        @Override
        public void setValue(T value) {
            // The count rises before dispatch, so the wrappers see version > since while handling
            // this value. LiveData's postValue ends in setValue, so posted values are counted too.
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            Observer<T> wrapper = fresh(observer);
            // The map is keyed by the caller's observer, so that removeObserver with the same
            // object finds the wrapper.
            joined.put(observer, wrapper);
            super.observe(owner, wrapper);
        }

        @Override
        public void observeForever(@NonNull Observer<? super T> observer) {
            Observer<T> wrapper = fresh(observer);
            joined.put(observer, wrapper);
            super.observeForever(wrapper);
        }

        @Override
        public void removeObserver(@NonNull Observer<? super T> observer) {
            Observer<T> wrapper = joined.remove(observer);
            // LiveData removes lifecycle-bound observers by passing the wrapper itself when the
            // owner is destroyed; this branch drops that wrapper from the map as well.
            if (wrapper == null) joined.values().remove(observer);
            super.removeObserver(wrapper != null ? wrapper : observer);
        }

        private Observer<T> fresh(Observer<? super T> observer) {
            // For example, joining at version 3 blocks the redelivery of the current value, which
            // LiveData makes on start; the next setValue makes 4, which passes.
            int since = version;
            return value -> {
                if (version > since) observer.onChanged(value);
            };
        }
    }
}
