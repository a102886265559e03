/*
 * Runs the key login as a user would under Robolectric with a paused main looper: launcher,
 * consent on first open, the connect button, the Bluetooth key list, the PIN dialog and a press on
 * the key. Time and navigation move only through follow. It idles the looper and, for each started
 * intent in the login package, builds a LoginActivity, so current tracks the screen under test
 * while started keeps every intent. setUp registers three simulated keys and tearDown removes
 * them. The results are read back from the default MMKV: the saved device, the user id and the
 * lockout end.
 */
package com.bratetra.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bratetra.app_base.R;
import com.bratetra.appBase.bean.BlackListBean;
import com.bratetra.appBase.resp.java.JGroupResponseHttp;
import com.bratetra.login.ac.LoginActivity;
import com.bratetra.login.databinding.ActivityLoginBinding;
import com.bratetra.standin.KeyDevice;
import com.syrovio.lib_http.http.BaseCallBack;
import com.tencent.mmkv.MMKV;
import com.tool.mowner.dzone.host.Launcher;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** From the launcher through the connect button to the key login screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginJobsTest {
    /**
     * Address of the key every flow logs in with; the saved device record must contain it.
     */
    private static final String MAC = "C0:10:00:00:00:01";
    private Application app;
    /**
     * The screen being driven, set by Launcher.start or by follow when a login screen starts.
     */
    private Activity current;
    /**
     * Every intent follow has seen, in start order; tests read the last one and clear the list
     * before a second start.
     */
    private final List<Intent> started = new ArrayList<>();
    /**
     * The key the flows use; tests change its pin, rssi and triesLeft to steer the dialogs.
     */
    private KeyDevice key;

    @Before
    public void setUp() throws Exception {
        com.tool.mowner.dzone.host.Launcher.newProcess();
        // each test is a fresh process: the click debounce restarts with the clock
        java.lang.reflect.Field next = com.bratetra.common.utils.ClickUtils.OnDebouncingClickListener.class.getDeclaredField("sNextClick");
        // The field is private and static, so access must be lifted; zero puts the next allowed
        // click at the start of the clock.
        next.setAccessible(true);
        next.setLong(null, 0L);
        app = RuntimeEnvironment.getApplication();
        // Bluetooth is on by default; the test for the off case switches it off itself.
        shadowOf(adapter()).setEnabled(true);
        // storage permission granted on this device
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        // All-files access is also allowed through its app-op mode, which is set apart from the
        // permission grant above.
        shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                android.os.Process.myUid(), app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        key = KeyDevice.add(new KeyDevice(MAC, "MOwner 01", "12345678901", false));
        key.pin = "2468";
        KeyDevice.add(new KeyDevice("C0:10:00:00:00:02", "D-Key 02", "22345678901", false));
        KeyDevice.add(new KeyDevice("C0:10:00:00:00:03", "Speaker", "32345678901", false));
    }

    @After
    public void tearDown() {
        // KeyDevice keeps its devices statically, so they are cleared to keep one test's keys and
        // PIN changes out of the next.
        KeyDevice.removeAll();
    }

    private BluetoothAdapter adapter() {
        // Taken from the application's BluetoothManager, so enabling this adapter's shadow changes
        // what the app reads.
        return ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /** Runs the main looper for a while, building the app's own screens as they are started. */
    private void follow(long millis) throws Exception {
        // A do-while on wall-clock time. Each pass drains ready looper tasks, takes at most one
        // started intent, then sleeps 20 ms so other threads can post more. It runs at least once
        // even for 0 ms.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                started.add(next);
                // Only login-package screens are built; an implicit intent such as the Bluetooth
                // enable request has no component and is only recorded.
                if (next.getComponent() != null && next.getComponent().getClassName().startsWith("com.bratetra.login")) {
                    current = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Fails unless the newest dialog is showing, so views are never read from a dismissed one.
     */
    private static <T extends View> T dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog.findViewById(id);
    }

    /** Program start, consent, connect button. */
    private void pressConnect() throws Exception {
        // A first open is assumed only while 'isFistOpen' has no stored value; later starts in the
        // same test skip the consent tap.
        boolean firstOpen = MMKV.defaultMMKV().getString("isFistOpen", null) == null;
        current = Launcher.start(300);
        if (firstOpen) dialogView(R.id.tv_confirm).performClick();
        follow(1400);
        tapConnect();
    }

    /** The connect button, a moment after the last tap (it ignores taps in quick succession). */
    private void tapConnect() throws Exception {
        // One second of looper time passes first, so this tap is not taken as a repeat of the last
        // one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        current.findViewById(com.tool.mowner.dzone.R.id.lin_connect).performClick();
        follow(300);
    }

    private LoginActivity openLogin() throws Exception {
        pressConnect();
        assertTrue(current instanceof LoginActivity);
        return (LoginActivity) current;
    }

    private ActivityLoginBinding bind() {
        return ((LoginActivity) current).getMBind();
    }

    private RecyclerView list() {
        return find(bind().refreshView, RecyclerView.class);
    }

    /**
     * Depth-first, root included: returns the first view of the type found, or null.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    private void pick(String name) throws Exception {
        RecyclerView list = list();
        // A RecyclerView makes no rows until it is measured and laid out, so it gets a 720 by 1000
        // frame before its children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Matched by prefix, since a saved key's row adds a mark after the name.
            if (((TextView) row.findViewById(R.id.ble_name)).getText().toString().startsWith(name)) {
                row.performClick();
                follow(300);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private void enterPin(String pin) throws Exception {
        ((EditText) dialogView(R.id.ed_pwd)).setText(pin);
        com.tool.mowner.dzone.NewUser.labelled(R.string.confirm).performClick();
        follow(300);
    }

    private static boolean routed(String path) {
        try {
            // completion throws NoRouteFoundException for a path with no route, so the main-screen
            // check runs only where the route exists.
            LogisticsCenter.completion(ARouter.getInstance().build(path));
            return true;
        } catch (NoRouteFoundException e) {
            return false;
        }
    }

    /** Main key pressed, history key taken, device kept, main screen asked for. */
    private void pressAndEnter() throws Exception {
        key.pressKey();
        follow(500);
        assertTrue(current.isFinishing());
        assertTrue(MMKV.defaultMMKV().getString("LOCAL_DEVICE_INFO2", "").contains(MAC));
        // The user id is the number the key was registered with in setUp.
        assertEquals("12345678901", MMKV.defaultMMKV().getString("userId", ""));
        if (routed("/main/MainActivity")) {
            assertTrue(started.get(started.size() - 1).getComponent().getClassName().endsWith("MainActivity"));
        }
    }

    @Test
    public void connectOpensLoginOnlyWithBluetoothOn() throws Exception {
        // With Bluetooth off, connect asks the system to enable it instead of opening login;
        // follow only records that intent.
        shadowOf(adapter()).setEnabled(false);
        pressConnect();
        assertFalse(current instanceof LoginActivity);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, started.get(started.size() - 1).getAction());

        shadowOf(adapter()).setEnabled(true);
        tapConnect();
        assertTrue(current instanceof LoginActivity);
        assertTrue(bind().imgSwitch.isSelected());
    }

    @Test
    public void scanPickPinPressAndEnter() throws Exception {
        openLogin();
        // Three devices are registered in setUp but the list shows two rows, so one of them is
        // left out.
        assertEquals(2, list().getAdapter().getItemCount());
        // The count label is the ble_number string formatted with the same 2.
        assertEquals(app.getString(R.string.ble_number, 2), ((LoginActivity) current).getViewModel().total.get());

        pick("MOwner 01");
        // No key is saved yet, so the saved-key row stays hidden.
        assertEquals(View.GONE, bind().linLocalData.getVisibility());
        enterPin("2468");
        com.tool.mowner.dzone.NewUser.labelled(R.string.请按设备OK键确认);
        pressAndEnter();

        // next start: the saved key is marked in the list and shown for one-tap reconnect
        started.clear();
        // A second start in the same test: 'isFistOpen' is now stored, so pressConnect skips
        // consent.
        openLogin();
        assertEquals(View.VISIBLE, bind().linLocalData.getVisibility());
        assertEquals("MOwner 01", bind().tvSaveBle.getText().toString());
        RecyclerView list = list();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        // Row 0 is the saved key, its name followed by the bound mark.
        assertEquals("MOwner 01 已綁定", ((TextView) list.getChildAt(0).findViewById(R.id.ble_name)).getText().toString());
    }

    @Test
    public void savedKeyReconnectsInOneTapUnlessTheSignalIsWeak() throws Exception {
        openLogin();
        pick("MOwner 01");
        enterPin("2468");
        pressAndEnter();
        started.clear();
        openLogin();

        // At -95 the one-tap reconnect only shows the weak-signal toast and opens no PIN dialog.
        key.rssi = -95;
        bind().tvSaveBle.performClick();
        follow(300);
        assertEquals(app.getString(R.string.蓝牙信号较弱链接失败), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing() ? null : ShadowDialog.getLatestDialog().findViewById(R.id.ed_pwd));

        // another key tapped in the list first: the saved one is still the one linked
        pick("D-Key 02");
        // The other key's PIN dialog is cancelled, leaving the saved key as the one to reconnect.
        com.tool.mowner.dzone.NewUser.labelled(R.string.cancel).performClick();
        follow(100);
        // At -60 the reconnect goes on to the PIN dialog.
        key.rssi = -60;
        bind().tvSaveBle.performClick();
        follow(300);
        enterPin("2468");
        pressAndEnter();
    }

    @Test
    public void newKeyGetsItsPinSetWhenBothFieldsMatchAndNot123456() throws Exception {
        // With no PIN the key counts as new: the factory PIN is accepted and a set-new-PIN dialog
        // follows.
        key.pin = null;
        openLogin();
        pick("MOwner 01");
        enterPin(KeyDevice.FACTORY_PIN);
        ((EditText) dialogView(R.id.ed_pwd)).setText("1357");
        ((EditText) dialogView(R.id.et_pwd1)).setText("1358");
        com.tool.mowner.dzone.NewUser.labelled(R.string.confirm).performClick();
        // The two fields differ (1357 against 1358), so the new PIN is refused with the mismatch
        // toast.
        assertEquals(app.getString(R.string.新PIN码确认不一致), ShadowToast.getTextOfLatestToast());
        ((EditText) dialogView(R.id.ed_pwd)).setText(KeyDevice.FACTORY_PIN); // refused, the dialog stays
        ((EditText) dialogView(R.id.et_pwd1)).setText(KeyDevice.FACTORY_PIN);
        // Matching fields are still refused when they hold the factory PIN; this confirm is found
        // by id rather than by label.
        dialogView(R.id.tv_confirm).performClick();
        assertEquals(app.getString(R.string.新PIN不能设置123456), ShadowToast.getTextOfLatestToast());
        ((EditText) dialogView(R.id.ed_pwd)).setText("1357");
        ((EditText) dialogView(R.id.et_pwd1)).setText("1357");
        com.tool.mowner.dzone.NewUser.labelled(R.string.confirm).performClick();
        follow(300);
        pressAndEnter();
        // The key now keeps the new PIN, so a later login would need it.
        assertEquals("1357", key.pin);
    }

    @Test
    public void wrongPinCountsDownAndTheLockoutSurvivesARestart() throws Exception {
        // Five tries: one wrong PIN leaves 4, as the toast shows, and starts a lockout countdown.
        key.triesLeft = 5;
        openLogin();
        pick("MOwner 01");
        enterPin("1111");
        assertEquals(app.getString(R.string.密码错误) + "," + app.getString(R.string.剩余) + "4" + app.getString(R.string.次), ShadowToast.getTextOfLatestToast());
        TextView countDown = dialogView(R.id.tv_count_down);
        // The open bounds accept a count near 50. For example, a 60-second start less the 10
        // seconds idled here gives 50.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        int left = Integer.parseInt(countDown.getText().toString());
        assertTrue(left > 40 && left < 60);
        com.tool.mowner.dzone.NewUser.labelled(R.string.倒计时);

        // restart: the stored end time keeps the lockout; a tap reopens the countdown
        current.finish();
        started.clear();
        openLogin();
        pick("MOwner 01");
        assertTrue(dialogView(R.id.tv_count_down).getVisibility() == View.VISIBLE);
        assertFalse(key.isConnected());
        // 61 s of looper time outlasts the lockout: the dialog closes and 'PIN_ERR_COUNTDOWN_END'
        // is back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0L, MMKV.defaultMMKV().decodeLong("PIN_ERR_COUNTDOWN_END", 0L));
    }

    @Test
    public void longPressForgetsTheSavedKey() throws Exception {
        openLogin();
        pick("MOwner 01");
        enterPin("2468");
        pressAndEnter();
        started.clear();
        openLogin();

        // A long press asks first; cancel keeps the saved row visible.
        bind().tvSaveBle.performLongClick();
        com.tool.mowner.dzone.NewUser.labelled(R.string.cancel).performClick();
        follow(100);
        assertEquals(View.VISIBLE, bind().linLocalData.getVisibility());

        bind().tvSaveBle.performLongClick();
        // Confirm removes both the saved device record and 'myKey'.
        com.tool.mowner.dzone.NewUser.labelled(R.string.confirm).performClick();
        follow(100);
        assertEquals(View.GONE, bind().linLocalData.getVisibility());
        assertNull(MMKV.defaultMMKV().getString("LOCAL_DEVICE_INFO2", null));
        assertNull(MMKV.defaultMMKV().getString("myKey", null));
    }

    @Test
    public void sessionExpiredOpensLogin() throws Exception {
        // No connect tap here: only the failed request below may bring the login screen.
        current = Launcher.start(300);
        final List<Integer> codes = new ArrayList<>();
        // Success is recorded as 200, so the first code tells a success from the expected failure.
        JGroupResponseHttp.instance().getBlacklist(new BaseCallBack<List<BlackListBean>>() {
            @Override
            protected void onSuccess(List<BlackListBean> data) {
                codes.add(200);
            }

            @Override
            protected void onFailed(int code, String msg) {
                codes.add(code);
            }
        });
        // Follows in 50 ms steps, at most 100 of them, until a LoginActivity has been built.
        for (int i = 0; i < 100 && !(current instanceof LoginActivity); i++) follow(50);
        assertEquals(200112, (int) codes.get(0));
        assertTrue(current instanceof LoginActivity);
    }
}
