package com.bratetra.chart.ac;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bratetra.appBase.bean.TokenBean;
import com.bratetra.appBase.resp.java.JGroupResponseHttp;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.appBase.util.CloudSessionManager;
import com.bratetra.appBase.util.Navi;
import com.bratetra.common.adapter.BaseAdapter;
import com.syrovio.lib_http.http.BaseCallBack;
import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Predicate;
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
    static void login(long keyId) throws Exception {
        LinkedBlockingQueue<String> q = new LinkedBlockingQueue<>();
        JGroupResponseHttp.instance().getToken(String.valueOf(keyId), new BaseCallBack<TokenBean>() {
            protected void onSuccess(TokenBean data) { q.add(data.getToken()); }
        });
        String token = await(q::poll);
        MMKV.defaultMMKV().putString("userId", String.valueOf(keyId));
        MMKV.defaultMMKV().putString("token", token);
        com.tool.mowner.dzone.host.Launcher.newProcess();
    }

    /** The cloud session (WebSocket) of the stored user, as the chat list opens it after login. */
    static void connect() throws InterruptedException {
        LinkedBlockingQueue<Boolean> ok = new LinkedBlockingQueue<>();
        CloudSessionManager.getInstance().ensureWsWithRealtimeToken(MMKV.defaultMMKV().getString("userId", ""),
                MMKV.defaultMMKV().getString("token", ""), b -> { ok.add(b); return null; });
        await(ok::poll);
    }

    /** The binding of the showing dialog whose layout has the given binding class (the app's dialogs show on a later main-thread turn). */
    static <B> B dialog(Class<B> type) throws InterruptedException {
        return await(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                Object b = androidx.databinding.DataBindingUtil.getBinding(((android.view.ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0));
                if (d.isShowing() && type.isInstance(b)) return type.cast(b);
            }
            return null;
        });
    }

    /** Taps the row of the list whose item satisfies the test. */
    static <M> void tap(RecyclerView list, Predicate<M> which) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        List<M> items = ((BaseAdapter<M, ?>) list.getAdapter()).getDatas();
        for (int i = 0; i < items.size(); i++) {
            if (which.test(items.get(i))) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no such row");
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
