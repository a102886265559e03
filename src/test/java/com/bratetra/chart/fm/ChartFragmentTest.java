package com.bratetra.chart.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.appcompat.app.AppCompatActivity;

import com.bratetra.appBase.JNIBridge;
import com.bratetra.appBase.bean.TokenBean;
import com.bratetra.appBase.resp.java.JGroupResponseHttp;
import com.bratetra.appBase.util.ChatTextCipher;
import com.bratetra.appBase.util.GlobalData;
import com.bratetra.appBase.util.WebSocketManager;
import com.bratetra.app_base.databinding.DialogCheckPinBinding;
import com.bratetra.chart.R;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.util.ConversationIdGenerator;
import com.bratetra.standin.KeyDevice;
import com.inuker.bluetooth.library.BluetoothBean;
import com.inuker.bluetooth.library.BluetoothUtils;
import com.syrovio.lib_http.http.BaseCallBack;
import com.tencent.mmkv.MMKV;
import com.tool.mowner.dzone.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Supplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** C1: log in to the cloud interaction with the PIN on the key; a peer's message shows unread in the list; pin and delete it; C21 exit. */
@RunWith(RobolectricTestRunner.class)
public class ChartFragmentTest {
    private static final String MAC = "C0:11:22:33:44:66", ME = "12345678901";
    private static final long PEER = 92000000021L;

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
            T v = value.get();
            if (v != null) return v;
        }
        throw new AssertionError("nothing arrived");
    }

    private static String hex(byte[] b) {
        return BluetoothUtils.bytesToHex(b).replace(" ", "").toUpperCase();
    }

    /** The key link as the login screen leaves it: connected, handshake done. */
    private static void connectKey(Application app) throws InterruptedException {
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        KeyDevice.add(new KeyDevice(MAC, "D-Key 02", ME, false)).pin = "2468";
        LinkedBlockingQueue<String> got = new LinkedBlockingQueue<>();
        BluetoothUtils.initBluetoothClient(app);
        BluetoothUtils.setBluetoothBean(new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb", MAC));
        BluetoothUtils.setListence(new BluetoothUtils.BluetoothMessageListence() {
            public void onReciveMsg(String m) { got.add(m.replace(" ", "").toUpperCase()); }
            public void onConnectedChange(int s) { }
        });
        BluetoothUtils.setQueryStateListen(state -> {
            byte[] out = new byte[98];
            if (state == 0 && JNIBridge.appKeyExchangeData1(out) == 0) BluetoothUtils.sendData("1001" + hex(out));
        });
        BluetoothUtils.getInstance().connect(MAC, (code, profile) -> BluetoothUtils.openNotify());
        String m1002 = await(got::poll);
        BluetoothUtils.setQueryStateListen(state -> { });
        byte[] proof = new byte[16];
        JNIBridge.appKeyExchangeVerify2(com.bratetra.appBase.util.FileMoveUtil.hexStringToBytes(m1002.substring(4)), proof);
        BluetoothUtils.sendData("1004" + hex(proof));
        await(got::poll);
        JNIBridge.appVerifySuccess();
        BluetoothUtils.sendData("1007");
        await(got::poll);
        BluetoothUtils.sendData("1022");
        await(got::poll);
    }

    private static String token(long keyId) throws InterruptedException {
        LinkedBlockingQueue<String> q = new LinkedBlockingQueue<>();
        JGroupResponseHttp.instance().getToken(String.valueOf(keyId), new BaseCallBack<TokenBean>() {
            protected void onSuccess(TokenBean data) { q.add(data.getToken()); }
        });
        return await(q::poll);
    }

    @After
    public void forget() {
        KeyDevice.removeAll();
        WebSocketManager.getInstance().disconnect();
    }

    @Test
    public void pinOnTheKeyLogsInAndTheListShowsPinsAndDeletesAConversation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String host = StandInServer.start();
        MMKV.defaultMMKV().putString("userId", ME);
        connectKey(app);
        org.robolectric.android.controller.ActivityController<AppCompatActivity> ctl = Robolectric.buildActivity(AppCompatActivity.class);
        ctl.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = ctl.setup().get();
        com.bratetra.common.utils.ActicityUtils.getAppManager().addActivity(activity); // as BaseActivity does for the main screen that will host it
        ChartFragment fragment = new ChartFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(View.VISIBLE, fragment.mBind.llLogin.getVisibility());

        fragment.mBind.tvLogin.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        DialogCheckPinBinding pin = DataBindingUtil.getBinding(((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));
        pin.tvConfirm.performClick();                 // no PIN typed: nothing is sent, the dialog stays
        assertTrue(dialog.isShowing());
        pin.edPwd.setText("2468");
        pin.tvConfirm.performClick();
        await(() -> fragment.mViewModel.showDownOk.getValue() == Boolean.TRUE ? true : null);
        KeyDevice.find(MAC).pressKey();
        await(() -> GlobalData.getInstance().getIsCloudLogin().getValue() == Boolean.TRUE ? true : null);
        assertEquals(View.VISIBLE, fragment.mBind.llContent.getVisibility());
        assertTrue(WebSocketManager.getInstance().isConnected());

        WebSocket peer = new OkHttpClient().newWebSocket(new Request.Builder().url("ws://" + host + "/im/ws?token=" + token(PEER)).build(), new WebSocketListener() { });
        String conversationId = ConversationIdGenerator.generateSingleChatId(PEER, Long.parseLong(ME));
        peer.send("{\"op\":\"SEND\",\"chatType\":\"SINGLE\",\"clientMsgId\":\"q1\",\"msgType\":\"TEXT\",\"toKeyId\":" + ME
                + ",\"body\":{\"text\":\"" + ChatTextCipher.encryptText("hi there", conversationId) + "\"}}");
        View row = await(() -> fragment.mBind.recyclerView.getChildCount() == 1
                && "1".contentEquals(((TextView) fragment.mBind.recyclerView.getChildAt(0).findViewById(R.id.badge_unread)).getText())
                ? fragment.mBind.recyclerView.getChildAt(0) : null);
        assertEquals("hi there", ((TextView) row.findViewById(R.id.tv_last_message)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.badge_unread).getVisibility());

        row.findViewById(R.id.btn_top).performClick();
        ChatDbManager db = ChatDbManager.getInstance(app);
        await(() -> db.getAllConversations().blockingFirst().get(0).isTop ? true : null);
        fragment.mBind.recyclerView.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        await(() -> fragment.mBind.recyclerView.getChildCount() == 0 ? true : null);
        assertTrue(db.getAllConversations().blockingFirst().isEmpty());
        peer.close(1000, null);

        // C21: the add menu's exit leaves the cloud interaction and closes the WebSocket
        fragment.mBind.ivAdd.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.bratetra.chart.databinding.DialogAddMenuBinding menu = DataBindingUtil.getBinding(((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0));
        menu.layoutExitCloud.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, fragment.mBind.llLogin.getVisibility());
        assertTrue(!WebSocketManager.getInstance().isConnected());
    }
}
