package com.bratetra.chart.ac;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bratetra.appBase.bean.TokenBean;
import com.bratetra.appBase.resp.java.JGroupResponseHttp;
import com.bratetra.appBase.util.Navi;
import com.syrovio.lib_http.http.BaseCallBack;
import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Supplier;

/** Test support for the friends and groups screens: a logged-in user stored as the app stores it, a route opened as the app opens it. */
final class Social {
    private Social() {}

    static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(10);
        }
        throw new AssertionError("nothing arrived");
    }

    /** The user's key id and a session token from the server, under the MMKV keys the login and the session use. */
    static void login(long keyId) throws InterruptedException {
        LinkedBlockingQueue<String> q = new LinkedBlockingQueue<>();
        JGroupResponseHttp.instance().getToken(String.valueOf(keyId), new BaseCallBack<TokenBean>() {
            protected void onSuccess(TokenBean data) { q.add(data.getToken()); }
        });
        String token = await(q::poll);
        MMKV.defaultMMKV().putString("userId", String.valueOf(keyId));
        MMKV.defaultMMKV().putString("token", token);
    }

    /** Opens a route with ARouter and builds the activity it starts. */
    static <A extends Activity> A open(String path, Class<A> type) throws Exception {
        Navi.path(path).navigation();
        return follow(type);
    }

    /** Builds the next activity of the given type that the app started (others started before it are passed over). */
    static <A extends Activity> A follow(Class<A> type) throws Exception {
        Intent next = await(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i != null && type.getName().equals(i.getComponent().getClassName()) ? i : null;
        });
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
