package com.bratetra.chart.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bratetra.appBase.bean.TokenBean;
import com.bratetra.appBase.resp.java.JGroupResponseHttp;
import com.bratetra.appBase.util.ChatTextCipher;
import com.bratetra.appBase.util.GlobalData;
import com.bratetra.appBase.util.WebSocketManager;
import com.bratetra.chart.R;
import com.bratetra.chart.ac.AddCloudFriendActivity;
import com.bratetra.chart.ac.TransferGroupOwnerActivity;
import com.bratetra.chart.util.ConversationIdGenerator;
import com.bratetra.main.ac.MainActivity;
import com.bratetra.standin.KeyDevice;
import com.syrovio.lib_http.http.BaseCallBack;
import com.tool.mowner.dzone.NewUser;
import com.tool.mowner.dzone.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Supplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * From the start, the main screen's chat tab: log in to the cloud interaction with the PIN on the key (unread, pin,
 * delete, friend-request count), the add menu's friend and group screens, back up and restore, exit.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartFragmentTest {
    /**
     * The local user's key id; say parses it into a long to build the conversation id.
     */
    private static final String ME = NewUser.USER_ID;

    /**
     * Polls up to 1000 times, each round idling the main looper by 10 ms and sleeping 10 ms, which
     * gives roughly ten seconds; the first non-null value is returned. Callers with a boolean
     * condition map false to null.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
            T v = value.get();
            if (v != null) return v;
        }
        throw new AssertionError("nothing arrived");
    }

    /**
     * The callback puts the token into a queue, and await polls that queue; poll returns null
     * while the queue is empty, so the loop keeps waiting until the token arrives.
     */
    private static String token(long keyId) throws InterruptedException {
        LinkedBlockingQueue<String> q = new LinkedBlockingQueue<>();
        JGroupResponseHttp.instance().getToken(String.valueOf(keyId), new BaseCallBack<TokenBean>() {
            protected void onSuccess(TokenBean data) { q.add(data.getToken()); }
        });
        return await(q::poll);
    }

    /** From the start to the main screen, then a tap on the chat tab. */
    private static ChartFragment chatTab() throws Exception {
        MainActivity main = NewUser.toMain();
        // The chat tab's label is entry 1 of the home tab names.
        String name = main.getResources().getStringArray(com.bratetra.app_base.R.array.strings_home_tabs)[1];
        ViewGroup root = (ViewGroup) main.mBind.getRoot();
        // The bottom tab bar is taken to be the root's last child; the loop below climbs from the
        // label to the ancestor that has the click listener.
        View tab = NewUser.withText(root.getChildAt(root.getChildCount() - 1), name);   // in the bottom tab bar
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        NewUser.follow(300);
        // The ChartFragment is found among the activity's fragments after the tab switch.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChartFragment) return (ChartFragment) f;
        }
        throw new AssertionError("no chat tab");
    }

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /** The log-in button, the PIN typed on the PIN dialog, then a press on the key. */
    private static void logIn(ChartFragment chat, boolean emptyPinFirst) throws Exception {
        // The order matters: first the PIN dialog, then showDownOk, then the key press, then the
        // cloud login flag and the connected socket. The key is only pressed once the screen is
        // ready for it.
        chat.mBind.tvLogin.performClick();
        Dialog pin = latest();
        if (emptyPinFirst) {
            // With emptyPinFirst set, a confirm with an empty PIN must leave the dialog open
            // before the real PIN is typed.
            pin.findViewById(com.bratetra.app_base.R.id.tv_confirm).performClick();   // no PIN typed: nothing is sent
            assertTrue(pin.isShowing());
        }
        ((EditText) pin.findViewById(com.bratetra.app_base.R.id.ed_pwd)).setText(NewUser.PIN);
        pin.findViewById(com.bratetra.app_base.R.id.tv_confirm).performClick();
        await(() -> chat.mViewModel.showDownOk.getValue() == Boolean.TRUE ? true : null);
        KeyDevice.find(NewUser.MAC).pressKey();
        await(() -> GlobalData.getInstance().getIsCloudLogin().getValue() == Boolean.TRUE ? true : null);
        await(() -> WebSocketManager.getInstance().isConnected() ? true : null);
    }

    /** A peer (a second user, on its own socket) writes to me. */
    private static WebSocket say(long peer, String text) throws Exception {
        WebSocket ws = new OkHttpClient().newWebSocket(new Request.Builder()
                .url("ws://" + StandInServer.start() + "/im/ws?token=" + token(peer)).build(), new WebSocketListener() { });
        // The peer's id comes first here, while PersonalSettingActivityTest passes the local id
        // first.
        String conversationId = ConversationIdGenerator.generateSingleChatId(peer, Long.parseLong(ME));
        // A SINGLE-chat SEND frame; the text is encrypted with the conversation id so the
        // receiving side can decrypt it, and clientMsgId is "q" followed by the peer id.
        ws.send("{\"op\":\"SEND\",\"chatType\":\"SINGLE\",\"clientMsgId\":\"q" + peer + "\",\"msgType\":\"TEXT\",\"toKeyId\":" + ME
                + ",\"body\":{\"text\":\"" + ChatTextCipher.encryptText(text, conversationId) + "\"}}");
        return ws;
    }

    /**
     * Only rows that are currently laid out are searched; it returns null when no row matches so
     * await keeps polling.
     */
    private static View shown(ChartFragment chat, String lastMessage) {
        ViewGroup list = chat.mBind.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView last = list.getChildAt(i).findViewById(R.id.tv_last_message);
            if (lastMessage.contentEquals(last.getText())) return list.getChildAt(i);
        }
        return null;
    }

    private static View row(ChartFragment chat, String lastMessage) throws InterruptedException {
        return await(() -> shown(chat, lastMessage));
    }

    /**
     * Opens the add menu, idles the looper so the dialog shows, then gets the data binding of the
     * dialog's content view.
     */
    private static com.bratetra.chart.databinding.DialogAddMenuBinding addMenu(ChartFragment chat) {
        chat.mBind.ivAdd.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return androidx.databinding.DataBindingUtil.getBinding(((ViewGroup) latest().findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * Strings resolve against NewUser.current, the activity that is in front.
     */
    private static String text(int id) {
        return NewUser.current.getString(id);
    }

    /** The process ends: its socket and its open chat database go with it. */
    @After
    public void forget() {
        WebSocketManager.getInstance().disconnect();
        // Closing the database and resetting the manager makes the next test open its own chat
        // database.
        com.bratetra.chart.db.ChatDatabase.closeInstance();
        com.bratetra.chart.db.ChatDbManager.resetInstance();
    }

    @Test
    public void pinOnTheKeyLogsInAndTheListCountsPinsAndDeletes() throws Exception {
        long peer = 92000000021L;
        ChartFragment chat = chatTab();
        // a peer asks to be my friend (known to the server by my key id) before I log in to the cloud interaction
        token(Long.parseLong(ME));
        // The peer's friend request is posted with the peer's token and ME as the target user id.
        new OkHttpClient().newCall(new Request.Builder().url("http://" + StandInServer.start() + "/api/im/friend/apply")
                .header("token", token(peer)).post(RequestBody.create("{\"userId\":" + ME + "}", MediaType.get("application/json"))).build()).execute().close();
        // Before login the login layout is shown; after login the content layout replaces it.
        assertEquals(View.VISIBLE, chat.mBind.llLogin.getVisibility());
        logIn(chat, true);
        assertEquals(View.VISIBLE, chat.mBind.llContent.getVisibility());
        TextView requests = chat.mBind.topBar.findViewById(R.id.badge_unread);
        await(() -> requests.getVisibility() == View.VISIBLE ? true : null);
        // At least one pending request is expected, since only the lower bound is asserted.
        assertTrue(Integer.parseInt(requests.getText().toString()) >= 1);

        WebSocket ws = say(peer, "hi there");
        // Waits for the row with "hi there" and an unread badge of "1", then returns that badge.
        TextView unread = await(() -> {
            View row = shown(chat, "hi there");
            return row != null && "1".contentEquals(((TextView) row.findViewById(R.id.badge_unread)).getText()) ? (TextView) row.findViewById(R.id.badge_unread) : null;
        });
        assertEquals(View.VISIBLE, unread.getVisibility());
        row(chat, "hi there").findViewById(R.id.btn_top).performClick();
        // After pinning, the first item of the view model's list is expected to be the pinned one.
        await(() -> chat.mViewModel.chatList.get().get(0).isTop ? true : null);
        row(chat, "hi there").findViewById(R.id.btn_delete).performClick();
        // With the only conversation deleted, the list becomes empty.
        await(() -> chat.mViewModel.chatList.get().isEmpty() ? true : null);
        ws.close(1000, null);
    }

    @Test
    public void addMenuOpensAddFriendAndCreateGroupAndExitLeavesTheCloud() throws Exception {
        ChartFragment chat = chatTab();
        logIn(chat, false);
        addMenu(chat).layoutAddFriend.performClick();
        assertTrue(NewUser.follow(300) instanceof AddCloudFriendActivity);
        addMenu(chat).layoutCreateGroup.performClick();
        assertTrue(NewUser.follow(300) instanceof TransferGroupOwnerActivity);
        // The create-group entry opens TransferGroupOwnerActivity, and the friend-picking label
        // shows in its window.
        assertTrue(NewUser.withText(NewUser.current.getWindow().getDecorView(), text(com.bratetra.app_base.R.string.选择好友)) != null);

        // exit leaves the cloud interaction and closes the WebSocket
        addMenu(chat).layoutExitCloud.performClick();
        // One idle lets the exit run; after it, the login layout is back and the socket is no
        // longer connected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, chat.mBind.llLogin.getVisibility());
        assertTrue(!WebSocketManager.getInstance().isConnected());
    }

    @Test
    public void backupToTheCloudRestoresADeletedConversation() throws Exception {
        ChartFragment chat = chatTab();
        logIn(chat, false);
        WebSocket ws = say(92000000031L, "keep this");
        row(chat, "keep this");

        // a restore before any backup: the cloud has none, the local history stays
        addMenu(chat).layoutRestore.performClick();
        latest().findViewById(com.bratetra.app_base.R.id.tv_confirm).performClick();
        await(() -> text(com.bratetra.app_base.R.string.文件下载失败请稍后重试).equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        row(chat, "keep this");

        addMenu(chat).layoutBackup.performClick();
        latest().findViewById(com.bratetra.app_base.R.id.tv_confirm).performClick();
        await(() -> text(com.bratetra.app_base.R.string.备份成功).equals(ShadowToast.getTextOfLatestToast()) ? true : null);

        // After a backup, the conversation is deleted locally, and the restore below must bring
        // the "keep this" row back.
        row(chat, "keep this").findViewById(R.id.btn_delete).performClick();
        await(() -> chat.mViewModel.chatList.get().isEmpty() ? true : null);
        addMenu(chat).layoutRestore.performClick();
        latest().findViewById(com.bratetra.app_base.R.id.tv_confirm).performClick();
        row(chat, "keep this");
        ws.close(1000, null);
    }
}
