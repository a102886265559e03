package com.tool.mowner.dzone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.app_base.R;
import com.bratetra.common.utils.ClickUtils;
import com.bratetra.main.ac.MainActivity;
import com.bratetra.standin.KeyDevice;
import com.tool.mowner.dzone.host.Launcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/** The way a new user goes from the program's start to the main screen: consent, connect, the key, its PIN, a press on it. */
public final class NewUser {
    public static final String MAC = "C0:20:00:00:00:01";
    public static final String USER_ID = "12345678901";
    public static final String PIN = "2468";

    /** The screen the app shows now (the last one it started). */
    public static Activity current;

    private NewUser() {
    }

    /** A new install on a phone with Bluetooth on, storage granted, and the user's key in range. */
    public static KeyDevice install() throws Exception {
        return install(USER_ID);
    }

    /** The same, with the key of another user (the stand-in server keeps each user's state for the whole run). */
    public static KeyDevice install(String userId) throws Exception {
        Launcher.newProcess();
        com.bratetra.appBase.util.CloudSessionManager.getInstance().logoutAndDisconnect(); // a new process has no cloud session nor a connect wait left by an earlier test
        // The debounce time is static, so it outlives a test; setting it to 0 lets the first click
        // of this run through.
        Field next = ClickUtils.OnDebouncingClickListener.class.getDeclaredField("sNextClick");
        next.setAccessible(true);
        next.setLong(null, 0L);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(((BluetoothManager) app.getSystemService(BluetoothManager.class)).getAdapter()).setEnabled(true);
        // These are granted up front, so no permission prompt stops the walk.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // one storage root as on a phone: Documents and the app's external cache under it (FileProvider's external-path)
        ShadowEnvironment.setExternalStorageDirectory(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOCUMENTS).getParentFile().toPath());
        ShadowEnvironment.addExternalDir("sdcard");
        Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache"); // a new process has none
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        // All-files access is read from this app op, not from the permission granted above.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Only this key is in range, so the scan list's first row, clicked below, is this key.
        KeyDevice.removeAll();
        KeyDevice key = KeyDevice.add(new KeyDevice(MAC, "MOwner 01", userId, false));
        key.pin = PIN;
        return key;
    }

    /** From the launcher to the main screen, as a new user goes. */
    public static MainActivity toMain() throws Exception {
        return toMain(USER_ID);
    }

    /** The same, for the key of another user. */
    public static MainActivity toMain(String userId) throws Exception {
        KeyDevice key = install(userId);
        current = Launcher.start(300);
        Dialog consent = ShadowDialog.getLatestDialog();
        // The consent dialog shows only on a first open; without it, the walk goes on.
        if (consent != null && consent.isShowing()) consent.findViewById(R.id.tv_confirm).performClick();
        follow(1400);
        // This moves the paused looper's clock a second on, so delayed posts, such as the one
        // showing the connect button, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        current.findViewById(com.tool.mowner.dzone.R.id.lin_connect).performClick();
        RecyclerView list = until(() -> {
            RecyclerView l = find(current.getWindow().getDecorView(), RecyclerView.class);
            if (l == null) return null;
            // A RecyclerView adds its rows only when laid out, and nothing lays it out here, so
            // each try measures it at 720 by 1000.
            l.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            l.layout(0, 0, 720, 1000);
            return l.getChildCount() > 0 ? l : null;
        });
        list.getChildAt(0).performClick();
        Dialog pin = until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The PIN field tells this dialog apart from others, such as the consent one.
            return d != null && d.isShowing() && d.findViewById(R.id.ed_pwd) != null ? d : null;
        });
        ((EditText) pin.findViewById(R.id.ed_pwd)).setText(PIN);
        pin.findViewById(R.id.tv_confirm).performClick();
        follow(300);
        // The press on the key confirms the login; the main screen comes only after it.
        key.pressKey();
        until(() -> current instanceof MainActivity ? current : null);
        // until gives null after fifteen seconds, and this assertion names the screen reached
        // instead.
        assertTrue("reached " + current, current instanceof MainActivity);
        return (MainActivity) current;
    }

    /** Follows the app until the value is there (at most fifteen seconds). */
    public static <T> T until(java.util.function.Supplier<T> value) throws Exception {
        // The wait uses wall-clock time. Each try runs follow(50), so there are at most about 300
        // tries, plus one more after the end.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            follow(50);
            T v = value.get();
            if (v != null) return v;
        }
        return value.get();
    }

    /** Runs the main looper for a while and builds each screen the app starts, as the system would. */
    public static Activity follow(long millis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + millis;
        // The loop runs at least once, even for 0 milliseconds.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            // Only the app's own screens are built; any other started intent, such as a browser's,
            // is taken here and dropped.
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                // setup runs create, start and resume, and the last screen built becomes current.
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            // The sleep gives other threads time to post to the main looper between idles.
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return current;
    }

    /** The first view of a type under a view. */
    public static <T> T find(View v, Class<T> type) {
        // The search goes depth first in child order, and the first match wins.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The view of the dialog shown last that shows this string (a blank dialog has none). */
    public static View labelled(int text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog is showing", dialog != null && dialog.isShowing());
        View v = withText(dialog.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(text));
        assertTrue("the dialog does not show " + RuntimeEnvironment.getApplication().getString(text), v != null);
        return v;
    }

    /** The view showing this text (or, while empty, this hint), under a view. */
    public static View withText(View v, CharSequence text) {
        // The whole text must match, not just a part of it.
        if (v instanceof TextView && text.toString().contentEquals(shown((TextView) v))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static CharSequence shown(TextView v) {
        return v.length() == 0 && v.getHint() != null ? v.getHint() : v.getText();
    }
}
