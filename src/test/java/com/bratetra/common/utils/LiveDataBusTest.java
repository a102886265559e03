/*
 * Checks that LiveDataBus delivers a posted value only to observers of the same key and hands back
 * one channel for a key whether asked with or without a type. It also checks that removeObserver
 * stops delivery and that a value posted before an observer joins is not replayed to it. Posted
 * values reach observers only after the main looper is idled.
 */
package com.bratetra.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.lifecycle.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveDataBusTest {

    @Test
    public void postedValueReachesObserverOfTheSameKey() {
        List<String> got = new ArrayList<>();
        Observer<String> observer = got::add;
        LiveDataBus.get().with("group_exited", String.class).observeForever(observer);

        // Posted through the untyped channel of the same key; the assertSame below shows both
        // calls return one object.
        LiveDataBus.get().with("group_exited").postValue("g1");
        LiveDataBus.get().with("other_key").postValue("x");
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("g1"), got);
        assertSame(LiveDataBus.get().with("group_exited"), LiveDataBus.get().with("group_exited", String.class));
        LiveDataBus.get().with("group_exited", String.class).removeObserver(observer);
        LiveDataBus.get().with("group_exited").postValue("g2");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("g1"), got);
    }

    @Test
    public void anObserverThatJoinsLaterDoesNotGetTheEarlierEvent() {
        // Posted and delivered with nobody observing; a plain LiveData would hand this value to
        // the next observer, which the empty list rules out.
        LiveDataBus.get().with("recreate").postValue(true);
        ShadowLooper.idleMainLooper();
        List<Boolean> got = new ArrayList<>();
        LiveDataBus.get().with("recreate", Boolean.class).observeForever(got::add);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), got);
        LiveDataBus.get().with("recreate").postValue(true);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(true), got);
    }
}
