// Host part: on Android, Retrofit delivers callbacks on the main thread; under Robolectric its platform check (java.vm.name) sees the host JVM, so this sets that executor and drops the services built before.
package com.tool.mowner.dzone.host;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;

public final class MainThreadCallbacks {
    private MainThreadCallbacks() {
    }

    public static void install() throws Exception {
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        Field executor = Class.forName("retrofit2.Platform").getDeclaredField("callbackExecutor");
        Handler main = new Handler(Looper.getMainLooper());
        unsafe.putObjectVolatile(unsafe.staticFieldBase(executor), unsafe.staticFieldOffset(executor), (Executor) main::post);
        // services made before keep the executor they were built with
        Object http = com.syrovio.lib_http.http.HttpManager.initInstance();
        Field services = http.getClass().getDeclaredField("apiServiceMap");
        services.setAccessible(true);
        services.set(http, null);
        for (String holder : new String[]{"com.bratetra.appBase.resp.java.JResponseHttp", "com.bratetra.appBase.resp.java.JGroupResponseHttp"}) {
            Field instance = Class.forName(holder).getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }
}
