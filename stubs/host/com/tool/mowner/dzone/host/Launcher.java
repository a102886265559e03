// The host's part of the start under Robolectric (README "Start"): creates the app from the manifest,
// launches the launcher activity, runs the main looper and the activities the app starts, then prints
// the resumed activity and writes a PNG of its window.
package com.tool.mowner.dzone.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.bratetra.common.utils.ActicityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class Launcher {

    /** Starts the launcher activity of the manifest and follows what the app starts for a few seconds. */
    public static Activity start(long millis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        hostState(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            Thread.sleep(50);
        }
        return current;
    }

    /** ARouter and the device's storage as a fresh process of this run's app has them. */
    private static void hostState(Application app) throws Exception {
        // ARouter keeps the first Application of the JVM in a static (its init runs once): point it at this run's app.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        // A device has its shared storage mounted (Robolectric starts with it removed).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * A new process for a test: the host's state as above, no cloud session, no activities left from earlier tests in the
     * app's stack, and new process-wide LiveData (earlier tests' screens, never destroyed, keep observing the old ones).
     */
    public static void newProcess() throws Exception {
        hostState(RuntimeEnvironment.getApplication());
        // the cloud session of an earlier test: its socket closed, its pending connect gone with that test's looper
        com.bratetra.appBase.util.WebSocketManager.getInstance().disconnect();
        Field session = com.bratetra.appBase.util.CloudSessionManager.class.getDeclaredField("instance");
        session.setAccessible(true);
        session.set(null, null);
        Field global = com.bratetra.appBase.util.GlobalData.class.getDeclaredField("instance");
        global.setAccessible(true);
        global.set(null, null);
        Field bus = com.bratetra.common.utils.LiveDataBus.class.getDeclaredField("bus");
        bus.setAccessible(true);
        ((java.util.Map<?, ?>) bus.get(com.bratetra.common.utils.LiveDataBus.get())).clear();
        for (Activity a = ActicityUtils.getAppManager().currentActivity(); a != null; a = ActicityUtils.getAppManager().currentActivity()) {
            ActicityUtils.getAppManager().popActivity(a);
        }
    }

    /** Draws the activity's window, and a dialog shown over it, to a PNG. */
    public static File screenshot(Activity activity, String name) throws Exception {
        int w = 720, h = 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(activity.getWindow().getDecorView(), canvas, w, h);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            canvas.drawColor(0x66000000);
            View decor = dialog.getWindow().getDecorView();
            int dw = Math.min(w, Math.max(decor.getWidth(), w * 4 / 5));
            canvas.save();
            canvas.translate((w - dw) / 2f, h / 4f);
            draw(decor, canvas, dw, h / 2);
            canvas.restore();
        }
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }

    private static void draw(View view, Canvas canvas, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);
    }

    @Test
    public void run() throws Exception {
        Activity resumed = start(Long.getLong("launcher.millis", 3000));
        File png = screenshot(resumed, "start");
        System.out.println("Resumed activity: " + resumed.getClass().getName());
        System.out.println("Window picture: " + png.getAbsolutePath());
    }
}
