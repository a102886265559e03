/*
 * Checks the mine tab's pages with a user already logged in by a simulated key, set up the way the
 * login screen leaves it. Before each test the setup starts a fresh process, grants storage
 * permissions, turns Bluetooth on and registers a KeyDevice with a PIN. It then stores the login
 * values in MMKV, starts the app and runs the key link, and after each test the device is removed.
 * Pages are opened by route and built from the last intent the app started. The main looper is
 * advanced 50 ms at a time, so toasts and rebinds are read only after idling.
 */
package com.bratetra.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.appBase.JNIBridge;
import com.bratetra.appBase.util.Navi;
import com.bratetra.mine.ac.LanguageActivity;
import com.bratetra.mine.ac.PersonalOrganizersActivity;
import com.bratetra.mine.ac.UpdatePinActivity;
import com.bratetra.mine.fm.MineFragment;
import com.bratetra.standin.KeyDevice;
import com.google.gson.Gson;
import com.inuker.bluetooth.library.BluetoothBean;
import com.inuker.bluetooth.library.BluetoothUtils;
import com.tencent.mmkv.MMKV;
import com.tool.mowner.dzone.host.Launcher;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine tab's jobs and the key information, from the start with a user logged in as the login screen leaves it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "zh")
public class MineJobsTest {
    /**
     * The key's Bluetooth address; the same value goes into the KeyDevice, the stored device info
     * and the connect call, so all three must stay equal.
     */
    private static final String MAC = "C0:11:22:33:44:66";
    /**
     * The key's ID, stored as both userId and myKey and shown on the mine tab.
     */
    private static final String ID = "12345678901";
    private Application app;
    private KeyDevice key;

    @Before
    public void loggedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        com.tool.mowner.dzone.host.Launcher.newProcess();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        // The PIN is set on the device so that linkKey can send it; the PIN test later reads it
        // back to see the change.
        key = KeyDevice.add(new KeyDevice(MAC, "D-Key 01", ID, false));
        key.pin = "abc246";
        // what the login screen stores once the key has logged the user in
        MMKV.defaultMMKV().putString("isFistOpen", "1");
        MMKV.defaultMMKV().putString("userId", ID);
        MMKV.defaultMMKV().putString("myKey", ID);
        MMKV.defaultMMKV().putBoolean("isSubKey", false);
        BluetoothBean saved = new BluetoothBean("", "", MAC);
        saved.setName("D-Key 01");
        MMKV.defaultMMKV().putString("LOCAL_DEVICE_INFO2", new Gson().toJson(saved));
        Launcher.start(1500);
        linkKey();
    }


    @After
    public void forget() {
        // Removing every KeyDevice keeps the next test's add from meeting this one.
        KeyDevice.removeAll();
    }

    /** The key link the login screen leaves: connected, handshake done, PIN checked. */
    private void linkKey() {
        List<String> received = new ArrayList<>();
        BluetoothUtils.setBluetoothBean(new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb", MAC));
        BluetoothUtils.setListence(new BluetoothUtils.BluetoothMessageListence() {
            @Override
            public void onReciveMsg(String message) {
                // Replies are stored without spaces and in upper case, so prefixes such as 1017
                // can be compared as plain text.
                received.add(message.replace(" ", "").toUpperCase());
            }

            @Override
            public void onConnectedChange(int status) {
            }
        });
        BluetoothUtils.setQueryStateListen(state -> {
            byte[] out = new byte[98];
            // When the link reports state 0, the 98-byte exchange buffer is filled natively and
            // sent as hex after 1001.
            if (state == 0 && JNIBridge.appKeyExchangeData1(out) == 0) {
                BluetoothUtils.sendData(("1001" + BluetoothUtils.bytesToHex(out).replace(" ", "")).toUpperCase());
            }
        });
        // Notifications are opened in the connect callback so that the key's replies reach the
        // listener.
        BluetoothUtils.getInstance().connect(MAC, (code, profile) -> BluetoothUtils.openNotify());
        idle();
        // The state listener is emptied once the handshake has started, so later state changes do
        // not send 1001 again.
        BluetoothUtils.setQueryStateListen(state -> { });
        byte[] proof = new byte[16];
        // The first reply carries a 4-character prefix; the rest is unhexed and verified into a
        // 16-byte proof, which is sent back after 1004.
        assertEquals(0, JNIBridge.appKeyExchangeVerify2(unhex(received.get(0).substring(4)), proof));
        BluetoothUtils.sendData(("1004" + BluetoothUtils.bytesToHex(proof).replace(" ", "")).toUpperCase());
        idle();
        JNIBridge.appVerifySuccess();
        // PIN, key press and history key (101601 -> 1017), as the login does
        byte[] in = new byte[13];
        // A 13-byte block: byte 0 is 0x01, bytes 1 to 6 hold "abc246" and the rest stay zero; a
        // PIN longer than 12 bytes would make arraycopy throw.
        in[0] = 0x01;
        System.arraycopy(key.pin.getBytes(), 0, in, 1, key.pin.length());
        byte[] out = new byte[16];
        assertEquals(0, JNIBridge.appEncryptBLEData(in, 13, out, new int[16]));
        BluetoothUtils.sendData(("1012" + BluetoothUtils.bytesToHex(out).replace(" ", "")).toUpperCase());
        idle();
        key.pressKey();
        idle();
        // Clearing the replies makes the last one the answer to 101601.
        received.clear();
        BluetoothUtils.sendData("101601");
        idle();
        String history = received.get(received.size() - 1);
        assertTrue(history, history.startsWith("1017"));
        // The part after the 1017 prefix becomes the history key, and the call must return 0.
        assertEquals(0, JNIBridge.appSetHistoryKey(unhex(history.substring(4))));
    }

    private static byte[] unhex(String s) {
        byte[] b = new byte[s.length() / 2];
        // Two hex digits make one byte, so "0aff" gives {0x0a, 0xff}; an odd trailing digit is
        // dropped by the length / 2 division.
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    /** Runs the main looper, frames (data binding rebinds) included. */
    private static void idle() {
        // Advances the paused looper by 50 ms and runs the tasks that fall due in that time, not
        // only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    /** Builds the activity the app started last (ARouter starts it from the application). */
    private Activity follow() {
        idle();
        Intent next = null;
        // Drains every started intent and keeps the last, so earlier starts in the same step are
        // skipped.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            next = i;
        }
        assertNotNull(next);
        try {
            // The activity is built from the recorded intent, so it receives the extras the app
            // sent.
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private Activity open(String route) {
        // Clearing first makes sure the intent found is the one this navigation started.
        shadowOf(app).clearNextStartedActivities();
        Navi.path(route).navigation();
        return follow();
    }

    private static String toast() {
        // Idling first lets the toasts posted by a click be shown before the latest one is read.
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void mineTabShowsTheKeyIdCopiesItAndLogsOut() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        // The fragment is hosted by a plain AppCompatActivity and added with commitNow, so its
        // view exists at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        idle();
        TextView tvId = mine.getView().findViewById(R.id.tv_id);
        assertEquals("D-Key ID:" + ID, tvId.getText().toString());
        // With isSubKey stored as false, the label shows the 主设备 string.
        assertEquals(app.getString(com.bratetra.app_base.R.string.主设备), ((TextView) mine.getView().findViewById(R.id.tvSb)).getText().toString());
        tvId.performLongClick();
        assertEquals(ID, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());

        // row 8 logs out: cancel first (nothing happens), then confirm goes back to the splash
        mine.onClickView(8, "", null);
        ShadowDialog.getLatestDialog().findViewById(com.bratetra.app_base.R.id.tv_cancel).performClick();
        assertFalse(host.isFinishing());
        mine.onClickView(8, "", null);
        // Cleared before confirming so that follow returns the splash and not an earlier start.
        shadowOf(app).clearNextStartedActivities();
        ShadowDialog.getLatestDialog().findViewById(com.bratetra.app_base.R.id.tv_confirm).performClick();
        assertEquals("com.tool.mowner.dzone.SplashActivity", follow().getClass().getName());
        assertTrue(host.isFinishing());
    }

    @Test
    public void changePinOverTheKeyAfterAMismatch() {
        UpdatePinActivity pin = (UpdatePinActivity) open("/mine/UpdatePinActivity");
        ((TextView) pin.findViewById(R.id.et_pin_originally)).setText("abc246");
        ((TextView) pin.findViewById(R.id.et_pin_confirm)).setText("new135x");
        ((TextView) pin.findViewById(R.id.et_pin_confirmed)).setText("new135y");
        pin.findViewById(R.id.tv_save).performClick();
        // The two new PINs differ in their last character, so the save is refused before anything
        // is sent to the key.
        assertEquals(app.getString(com.bratetra.app_base.R.string.两次PIN码不一致), toast());

        ((TextView) pin.findViewById(R.id.et_pin_confirmed)).setText("new135x");
        pin.findViewById(R.id.tv_save).performClick();
        idle();
        assertEquals(app.getString(com.bratetra.app_base.R.string.请按OK键确认), toast());
        // The change waits for the key press; only after it does the device hold the new PIN and
        // the success toast show.
        key.pressKey();
        idle();
        assertEquals("new135x", key.pin);
        assertEquals(app.getString(com.bratetra.app_base.R.string.修改成功), toast());
    }

    @Test
    public void settingsSwitchTheLanguageToEnglish() {
        Activity setting = open("/mine/SettingActivity");
        TextView current = setting.findViewById(R.id.tv_current_language);
        // With the zh qualifier set on the class, the current language reads as the
        // traditional_chinese string.
        assertEquals(app.getString(com.bratetra.app_base.R.string.traditional_chinese), current.getText().toString());
        shadowOf(app).clearNextStartedActivities();
        ((com.bratetra.mine.ac.SettingActivity) setting).onClickView(1, "", null);
        LanguageActivity language = (LanguageActivity) follow();
        // Row 2 of the language list picks English, and the change applies only after the dialog
        // is confirmed.
        language.onClickView(2, "", null);
        shadowOf(app).clearNextStartedActivities();
        ShadowDialog.getLatestDialog().findViewById(com.bratetra.app_base.R.id.tv_confirm).performClick();
        // The application's own configuration switches to en, so its strings come out in English
        // at once.
        assertEquals("en", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Settings", app.getString(com.bratetra.app_base.R.string.setting));
        // the app restarts from its launcher (the looper is not run on: see the report on BaseFragment)
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tool.mowner.dzone.SplashActivity", restart.getComponent().getClassName());
        assertTrue(language.isFinishing());
    }

    @Test
    public void aboutPageFollowsTheLanguage() {
        Activity about = open("/mine/AboutMeActivity");
        // Under the zh qualifier the about page loads the about_ch.html asset.
        assertEquals("file:///android_asset/about_ch.html", shadowOf((android.webkit.WebView) about.findViewById(R.id.webview_about_me)).getLastLoadedUrl());
        // Opening the precautions page checks only that it can be built from its route.
        open("/mine/PrecautionsActivity");
    }

    @Test
    public void keyInformationShowsNameAndBattery() {
        Activity ble = open("/main/BleInformationActivity");
        idle();
        assertTrue(((TextView) ble.findViewById(com.bratetra.main.R.id.textView)).getText().toString().endsWith("D-Key 01"));
        // Both labels end with the key's values, the name D-Key 01 and 80% battery, whatever text
        // comes before them.
        assertTrue(((TextView) ble.findViewById(com.bratetra.main.R.id.textView2)).getText().toString().endsWith("80%"));
    }

    @Test
    public void notepadNeedsATitleAndKeepsNotesEncrypted() throws Exception {
        PersonalOrganizersActivity list = (PersonalOrganizersActivity) open("/mine/PersonalOrganizersActivity");
        Activity add = open("/mine/AddingRecordActivity");
        add.findViewById(R.id.tv_add).performClick();
        // An empty title is refused with a toast.
        assertEquals(app.getString(com.bratetra.app_base.R.string.please_enter_title), toast());
        ((TextView) add.findViewById(R.id.editText)).setText("Groceries");
        add.findViewById(R.id.tv_add).performClick();
        // Saving finishes asynchronously, so the loop waits up to 100 rounds of a 20 ms sleep plus
        // 50 ms of looper time for the page to finish.
        for (int i = 0; i < 100 && !add.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(add.isFinishing());
        String stored = MMKV.defaultMMKV().getString("personalOrganizersList", "");
        // The stored list must not contain the title in plain text, which shows the notes are kept
        // encrypted.
        assertFalse(stored, stored.contains("Groceries"));
        idle();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertEquals(1, rv.getAdapter().getItemCount());
        // the list is the refresh layout's content, not the layout's own "content view is empty" notice
        assertNull(com.tool.mowner.dzone.NewUser.withText(list.getWindow().getDecorView(), list.getString(com.scwang.smart.refresh.layout.kernel.R.string.srl_content_empty)));

        // open it and delete it
        rv.measure(0, 0);
        // measure(0, 0) above passes UNSPECIFIED specs, and laying out at 720 by 1280 binds the
        // row so that position 0 has a holder.
        rv.layout(0, 0, 720, 1280);
        shadowOf(app).clearNextStartedActivities();
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity details = follow();
        assertEquals("Groceries", ((TextView) details.findViewById(R.id.tvTitle)).getText().toString());
        details.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.bratetra.app_base.R.id.tv_delete_create).performClick();
        idle();
        // Deleting from the details page also empties the list held by the earlier page.
        assertEquals(0, rv.getAdapter().getItemCount());

        // a list an older version stored as a JSON string of the array is still read
        MMKV.defaultMMKV().putString("personalOrganizersList", new com.google.gson.Gson().toJson("[{\"id\":1,\"title\":\"Old\"}]"));
        // Gson stores the string as a quoted JSON string with escaped quotes, so the page must
        // unwrap it once before it reads the one-element array.
        RecyclerView old = open("/mine/PersonalOrganizersActivity").findViewById(R.id.recyclerView);
        idle();
        assertEquals(1, old.getAdapter().getItemCount());
    }

    @Test
    public void recordsListAndAMissingFileIsReported() {
        MMKV.defaultMMKV().putString("shareFileFolder",
                "[{\"name\":\"gone.txt.moopg\",\"path\":\"/nowhere/gone.txt.moopg\",\"type\":\"MOOPG\",\"size\":\"1 KB\",\"time\":\"2026-01-01\",\"recordType\":1}]");
        // The stored record points at a path that does not exist, so tapping it has no file to
        // open.
        Activity records = open("/mine/ShareArchiveRecords");
        idle();
        RecyclerView rv = records.findViewById(R.id.rvFiles);
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 1280);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        assertEquals(app.getString(com.bratetra.app_base.R.string.文件可能已被移动或删除), toast());
    }
}
