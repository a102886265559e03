/*
 * Drives the address book screen from end to end under Robolectric with a paused main looper. Each
 * test logs in, opens the book through its navigation path, then clicks views, fills fields and
 * answers dialogs, and reads results from MMKV, toasts, the clipboard and the export file.
 * follow() builds whichever activity the last click started and records its controller in
 * lastController, which setup copies into bookController. Time moves only when idle() advances the
 * main looper, so each click is followed by an idle before a toast or dialog is read.
 */
package com.bratetra.address_book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.appBase.JNIBridge;
import com.bratetra.appBase.bean.User;
import com.bratetra.appBase.resp.RepositoryLocal;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.appBase.util.Navi;
import com.bratetra.kaoqin.R;
import com.bratetra.standin.KeyDevice;
import com.inuker.bluetooth.library.BluetoothBean;
import com.inuker.bluetooth.library.BluetoothUtils;
import com.tencent.mmkv.MMKV;
import com.tool.mowner.dzone.host.Launcher;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The address book from the start: a logged-in user opens it as the mine tab's row 9 does. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddressBookTest {
    /**
     * logInKey gives this one address to the key record, the Bluetooth bean and the connect call,
     * so all three name the same device.
     */
    private static final String MAC = "C0:11:22:33:44:66";
    private Application app;
    private Activity book;
    /**
     * lastController is overwritten by every follow(); bookController keeps the book's own
     * controller so a test can destroy it later.
     */
    private ActivityController<? extends Activity> bookController, lastController;

    @Before
    public void openAddressBook() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MMKV.defaultMMKV().putString("isFistOpen", "1");
        // setLogin finishes later, so the loop polls isLogin up to 100 times, advancing the looper
        // 50 ms each time (5 s of looper time at most).
        RepositoryLocal.setLogin(new User(), "token-abook", () -> Unit.INSTANCE);
        for (int i = 0; i < 100 && !RepositoryLocal.isLogin(); i++) idle(50);
        Launcher.start(1500);
        // Under Robolectric, navigation only records the started Intent; follow() then builds and
        // sets up that activity.
        Navi.path("/addressBook/AddressBookActivity").navigation();
        book = follow();
        bookController = lastController;
    }

    @After
    public void forgetKeys() {
        // Keys registered by logInKey would otherwise still be present in the next test.
        KeyDevice.removeAll();
    }

    @Test
    public void contactsAddSearchRenameCopyDelete() throws Exception {
        Activity add = openAdd();
        // Ten characters are refused with a toast; the eleven-character ID typed next is accepted.
        type(add, R.id.et_id, "9123456789");
        click(add, R.id.tv_save);
        assertEquals("请输入10位ID", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_id, "91234567890");
        nameField(add).setText("Alice");
        click(add, R.id.tv_save);
        // A successful save finishes the add screen and writes the contact into the personList
        // JSON.
        assertTrue(add.isFinishing());
        assertTrue(MMKV.defaultMMKV().getString("personList", "").contains("Alice"));

        // The same ID under another name is refused and the screen stays open, so duplicates are
        // detected by ID, not by name.
        add = openAdd();
        type(add, R.id.et_id, "91234567890");
        nameField(add).setText("Bob");
        click(add, R.id.tv_save);
        assertEquals("不可重复添加好友", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        // "zzz" matches nothing, while "4567" appears only inside the stored ID, so the search
        // filters by substring of the ID; each change shows only after the looper is advanced.
        View people = page(0);
        RecyclerView list = people.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        ((EditText) people.findViewById(R.id.et_search)).setText("zzz");
        idle(100);
        assertEquals(0, list.getAdapter().getItemCount());
        ((EditText) people.findViewById(R.id.et_search)).setText("4567");
        idle(100);
        assertEquals(1, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity details = follow();
        assertEquals("91234567890", text(details, R.id.tv_id));
        // A long press on the ID copies it as the clipboard's first item.
        details.findViewById(R.id.tv_id).performLongClick();
        assertEquals("91234567890", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        ((EditText) details.findViewById(R.id.et_name)).setText("Alicia");
        // The rename reaches MMKV with no save click, so the details screen stores the name as it
        // is edited.
        assertTrue(MMKV.defaultMMKV().getString("personList", "").contains("Alicia"));

        // Deleting needs confirmation in a dialog; once confirmed, the stored list becomes an
        // empty JSON array.
        click(details, R.id.tv_delete);
        dialogView(com.bratetra.app_base.R.id.tv_delete_create).performClick();
        idle(100);
        assertTrue(details.isFinishing());
        assertEquals("[]", MMKV.defaultMMKV().getString("personList", ""));
    }

    @Test
    public void groupsAddPickDetailsDisband() throws Exception {
        // After this click the title-bar button opens the group editor instead of the contact
        // editor.
        book.findViewById(R.id.lin_security_zone).performClick();
        Activity addGroup = openAdd();
        // An empty group name is refused with a toast; a second group named Team is refused as a
        // duplicate.
        click(addGroup, R.id.tv_save);
        assertEquals("请输入分组名称", ShadowToast.getTextOfLatestToast());
        groupField(addGroup).setText("Team");
        click(addGroup, R.id.tv_save);
        assertTrue(addGroup.isFinishing());
        addGroup = openAdd();
        groupField(addGroup).setText("Team");
        click(addGroup, R.id.tv_save);
        assertEquals("不可重复添加分组", ShadowToast.getTextOfLatestToast());

        // Switches back, so openAdd opens the contact editor again.
        book.findViewById(R.id.lin_local_file).performClick();
        Activity add = openAdd();
        type(add, R.id.et_id, "91234567891");
        nameField(add).setText("Carol");
        click(add, R.id.tv_group);
        Dialog picker = ShadowDialog.getLatestDialog();
        // With Team as the only stored group, picker value 1 is the entry that must show as Team;
        // the confirm button is found by its text.
        find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(1);
        dialogView(add.getString(com.bratetra.app_base.R.string.str_confirm)).performClick();
        idle(100);
        assertEquals("Team", text(add, R.id.tv_group));
        click(add, R.id.tv_save);

        RecyclerView groups = page(1).findViewById(R.id.recyclerView);
        assertEquals(1, groups.getAdapter().getItemCount());
        View row = groups.findViewHolderForAdapterPosition(0).itemView;
        // The group row's size shows the one member just added with it.
        assertEquals("1", ((TextView) row.findViewById(com.bratetra.app_base.R.id.tv_size)).getText().toString());
        row.performClick();
        Activity details = follow();
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // In group details the save button starts the disband dialog; disbanding empties groupList
        // and clears the member's group rather than deleting the member.
        click(details, R.id.tv_save);
        dialogView(com.bratetra.app_base.R.id.tv_delete_create).performClick();
        idle(100);
        assertTrue(details.isFinishing());
        assertEquals("[]", MMKV.defaultMMKV().getString("groupList", ""));
        assertTrue(MMKV.defaultMMKV().getString("personList", "").contains("\"group\":\"\""));
    }

    @Test
    public void exportToFileAndKeyThenImportBoth() throws Exception {
        // Seeds one group and one member directly in MMKV, bypassing the editors.
        MMKV.defaultMMKV().putString("groupList", "[{\"groupname\":\"Team\",\"groupNo\":\"1\",\"size\":0}]");
        // a Chinese name: the book takes fewer characters than bytes, and the key is told the packets' count
        MMKV.defaultMMKV().putString("personList", "[{\"memberName\":\"Dan 丹尼尔·李·王·张·陈·刘·杨·黄·赵·吴·周·徐·孙·马·朱·胡·郭·何·高·林\",\"memberID\":\"91234567892\",\"group\":\"Team\",\"memberDate\":\"2025-01-02 03:04\"}]");
        FileMoveUtil.createAppPrivateFolder(3, app, "文件栈"); // the file stack, as the main screen keeps it
        View people = page(0);
        // Export writes OwnerFriendInfo.txt into the file stack folder with a groupUser key, then
        // a second dialog offers sending to the key, which fails while no Bluetooth link exists.
        people.findViewById(R.id.tv_export).performClick();
        dialogView(com.bratetra.app_base.R.id.tv_confirm).performClick();
        idle(100);
        File file = new File(FileMoveUtil.getFolderPathIfExists(app, "文件栈"), "OwnerFriendInfo.txt");
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("\"groupUser\""));
        dialogView(com.bratetra.app_base.R.id.tv_confirm).performClick();
        assertEquals("蓝牙未连接", ShadowToast.getTextOfLatestToast());

        // With the key logged in, the same confirm sends the backup; 7 s of looper time lets all
        // packets go out before the success toast.
        logInKey();
        dialogView(com.bratetra.app_base.R.id.tv_confirm).performClick();
        idle(7000);
        assertEquals("备份成功", ShadowToast.getTextOfLatestToast());

        // Emptying both lists shows that the file import (tv_confirm) restores Dan, and the key
        // import (tv_cancel) restores the member's group and the group list.
        MMKV.defaultMMKV().putString("personList", "");
        MMKV.defaultMMKV().putString("groupList", "");
        importFrom(com.bratetra.app_base.R.id.tv_confirm);
        assertTrue(MMKV.defaultMMKV().getString("personList", "").contains("Dan 丹尼尔"));

        MMKV.defaultMMKV().putString("personList", "");
        importFrom(com.bratetra.app_base.R.id.tv_cancel);
        assertTrue(MMKV.defaultMMKV().getString("personList", "").contains("\"group\":\"Team\""));
        assertTrue(MMKV.defaultMMKV().getString("groupList", "").contains("Team"));

        // a file that is not an address book leaves the stored one as it was
        String before = MMKV.defaultMMKV().getString("personList", "");
        Files.write(file.toPath(), "{\"groups\":\"Team\"}".getBytes(StandardCharsets.UTF_8));
        startImport(com.bratetra.app_base.R.id.tv_confirm);
        // Each round advances the main looper and also sleeps 20 ms of real time, up to 100
        // rounds, so the toast can appear whether the import finishes on the looper or on another
        // thread.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            idle(500);
            Thread.sleep(20);
        }
        assertEquals("通讯录导入失败", ShadowToast.getTextOfLatestToast());
        assertEquals(before, MMKV.defaultMMKV().getString("personList", ""));
        assertTrue(MMKV.defaultMMKV().getString("groupList", "").contains("Team"));

        // a long book: the user leaves while it is read, and the import still ends once, unseen
        StringBuilder big = new StringBuilder("{\"no_group_users\":[");
        // IDs are "9" followed by 1000000000 + i, so i = 1 gives 91000000001, always eleven
        // characters; names run from P0 to P39999.
        for (int i = 0; i < 40000; i++) {
            big.append(i == 0 ? "" : ",").append("{\"memberID\":\"9").append(1000000000 + i).append("\",\"memberName\":\"P").append(i).append("\"}");
        }
        Files.write(file.toPath(), big.append("]}").toString().getBytes(StandardCharsets.UTF_8));
        startImport(com.bratetra.app_base.R.id.tv_confirm);
        // The book is destroyed right after the import starts, and the wait loop below only sleeps
        // without idling the looper, so the stored list must be written without the main looper
        // running.
        bookController.pause().stop().destroy();
        for (int i = 0; i < 500 && !MMKV.defaultMMKV().getString("personList", "").contains("\"P39999\""); i++) {
            Thread.sleep(20);
        }
        assertTrue(MMKV.defaultMMKV().getString("personList", "").contains("\"P39999\""));
        // Extra real time and a looper idle let any callbacks still queued run against the
        // destroyed activity.
        Thread.sleep(200);
        idle(500);
    }

    /**
     * Waits for the success toast, then resets ShadowToast so the next import cannot pass on an
     * old toast.
     */
    private void importFrom(int choice) throws InterruptedException {
        startImport(choice);
        for (int i = 0; i < 100 && !"通讯录导入成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle(500);
            Thread.sleep(20);
        }
        assertEquals("通讯录导入成功", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    /** Import, confirmed, from the key (tv_cancel) or the file (tv_confirm). */
    private void startImport(int choice) {
        // tv_input opens a dialog; its confirm leads to a second dialog, where choice picks the
        // source.
        page(0).findViewById(R.id.tv_input).performClick();
        dialogView(com.bratetra.app_base.R.id.tv_confirm).performClick();
        dialogView(choice).performClick();
    }

    /** The key the user logged in with: connected, handshake done and PIN accepted. */
    private void logInKey() {
        // The shadowed Bluetooth adapter is switched on before any connection is attempted.
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        KeyDevice key = KeyDevice.add(new KeyDevice(MAC, "D-Key 02", "12345678902", false));
        key.pin = "2468";
        List<String> got = new ArrayList<>();
        BluetoothUtils.setBluetoothBean(new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb", MAC));
        BluetoothUtils.setListence(new BluetoothUtils.BluetoothMessageListence() {
            // Received messages are stripped of spaces and uppercased, so the 4-character prefix
            // can be cut from them by position.
            @Override public void onReciveMsg(String m) { got.add(m.replace(" ", "").toUpperCase()); }
            @Override public void onConnectedChange(int status) { }
        });
        BluetoothUtils.setQueryStateListen(state -> {
            byte[] out = new byte[98];
            // On query state 0 the first exchange goes out as "1001" followed by 98 bytes in hex,
            // 200 characters in all.
            if (state == 0 && JNIBridge.appKeyExchangeData1(out) == 0) BluetoothUtils.sendData("1001" + hex(out));
        });
        BluetoothUtils.getInstance().connect(MAC, (code, profile) -> BluetoothUtils.openNotify());
        idle(100);
        // A no-op listener replaces it, so later state changes do not send the first exchange
        // again.
        BluetoothUtils.setQueryStateListen(state -> { });
        byte[] proof = new byte[16];
        // The key's first reply, after its 4-character prefix, must verify and yield the 16-byte
        // proof sent back with "1004".
        assertEquals(0, JNIBridge.appKeyExchangeVerify2(unhex(got.get(0).substring(4)), proof));
        BluetoothUtils.sendData("1004" + hex(proof));
        idle(100);
        JNIBridge.appVerifySuccess();
        // The 13-byte block holds 1 in byte 0, the PIN's four ASCII bytes in bytes 1 to 4, and
        // zeros after that; it is encrypted into 16 bytes.
        byte[] in = new byte[13];
        in[0] = 1;
        System.arraycopy("2468".getBytes(), 0, in, 1, 4);
        byte[] out = new byte[16];
        JNIBridge.appEncryptBLEData(in, 13, out, new int[16]);
        BluetoothUtils.sendData("1012" + hex(out));
        idle(100);
        // The login passes only if the link state has reached 2 after the PIN packet.
        assertEquals(2, BluetoothUtils.getLinkState());
    }

    private Activity openAdd() throws Exception {
        // The title-bar right button opens the editor for the page now shown.
        book.findViewById(com.bratetra.common.R.id.base_tv_right).performClick();
        return follow();
    }

    private Activity follow() throws Exception {
        // The first idle lets the click's startActivity be recorded; if nothing was started, next
        // is null and the call fails.
        idle(200);
        Intent next = shadowOf(app).getNextStartedActivity();
        // setup() takes the activity through create, start and resume, and the second idle runs
        // the work that posts.
        lastController = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        Activity a = lastController.get();
        idle(200);
        return a;
    }

    private View page(int index) {
        idle(200);
        // Finds the book's fragment tagged "f" plus index; requireView throws if that page has no
        // view yet.
        Fragment f = ((FragmentActivity) book).getSupportFragmentManager().findFragmentByTag("f" + index);
        return f.requireView();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(100);
    }

    /** Types key by key, as the ID field's filter sees a user type. */
    private static void type(Activity a, int id, String s) {
        EditText e = a.findViewById(id);
        // Clearing first lets a second call replace an earlier entry, as in the eleven-digit
        // retry.
        e.setText("");
        for (char c : s.toCharArray()) e.getText().append(c);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static EditText nameField(Activity add) {
        // Depends on layout order: the name field is the fourth child of the ID field's parent.
        return (EditText) ((ViewGroup) add.findViewById(R.id.et_id).getParent()).getChildAt(3);
    }

    private static EditText groupField(Activity addGroup) {
        // The first EditText, depth-first, under the save button's parent.
        return find((View) addGroup.findViewById(R.id.tv_save).getParent(), EditText.class);
    }

    private static View dialogView(int id) {
        // The idle lets a dialog opened by the last click appear before the latest one is taken.
        idle(100);
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static View dialogView(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> found = new ArrayList<>();
        // Android matches any view whose text contains the string, ignoring case; found.get(0)
        // throws if none does.
        root.findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first and pre-order: the first match wins, and null means no view of that type.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static String hex(byte[] b) {
        // Gives hex in the same spaceless uppercase form the received messages are normalized to.
        return BluetoothUtils.bytesToHex(b).replace(" ", "").toUpperCase();
    }

    private static byte[] unhex(String s) {
        // Two hex digits per byte, so "0AFF" gives 0x0A and (byte) 0xFF = -1; an odd last
        // character is dropped.
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
