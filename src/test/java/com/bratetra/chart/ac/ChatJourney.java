package com.bratetra.chart.ac;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.appBase.bean.ChatBean;
import com.bratetra.appBase.bean.TokenBean;
import com.bratetra.appBase.resp.java.JGroupResponseHttp;
import com.bratetra.appBase.util.ChatTextCipher;
import com.bratetra.chart.R;
import com.bratetra.chart.fm.ChartFragment;
import com.bratetra.chart.util.ConversationIdGenerator;
import com.bratetra.common.adapter.BaseAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrovio.lib_http.http.BaseCallBack;
import com.tool.mowner.dzone.NewUser;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** From the program's start to a chat as a new user goes: main screen, chat tab, log in with the PIN on the key, a peer's message in the list, its row. */
final class ChatJourney {
    /**
     * Every journey runs as the one user from NewUser.
     */
    static final long ME = Long.parseLong(NewUser.USER_ID);

    /** A peer on its own connection to the server, and the frames it receives. */
    static final class Peer {
        final long keyId;
        final String token;
        final WebSocket ws;
        /**
         * Frames are parsed on OkHttp's thread and queued; tests take them through next().
         */
        final LinkedBlockingQueue<JsonObject> frames = new LinkedBlockingQueue<>();

        Peer(long keyId) throws Exception {
            this.keyId = keyId;
            LinkedBlockingQueue<String> q = new LinkedBlockingQueue<>();
            // Only onSuccess is overridden, so a failed token fetch leaves the queue empty and
            // await gets no token.
            JGroupResponseHttp.instance().getToken(String.valueOf(keyId), new BaseCallBack<TokenBean>() {
                protected void onSuccess(TokenBean data) { q.add(data.getToken()); }
            });
            token = Friends.await(q::poll);
            // The server's host comes from the dzone.host system property.
            ws = new OkHttpClient().newWebSocket(new Request.Builder().url("ws://" + System.getProperty("dzone.host") + "/im/ws?token=" + token).build(),
                    new WebSocketListener() {
                        public void onMessage(WebSocket w, String text) { frames.add(JsonParser.parseString(text).getAsJsonObject()); }
                    });
        }

        /** Sends a text to the user, encrypted as the app encrypts it. */
        void say(String text) {
            // The text is encrypted under generateSingleChatId(keyId, ME), which matches the id
            // the app derives from the other order. Each send gets a new random clientMsgId.
            ws.send("{\"op\":\"SEND\",\"chatType\":\"SINGLE\",\"clientMsgId\":\"" + java.util.UUID.randomUUID() + "\",\"msgType\":\"TEXT\",\"toKeyId\":" + ME
                    + ",\"body\":{\"text\":\"" + ChatTextCipher.encryptText(text, ConversationIdGenerator.generateSingleChatId(keyId, ME)) + "\"}}");
        }

        /** The next pushed message of a type (receipts and others are passed over). */
        JsonObject next(String msgType) throws InterruptedException {
            // Only PUSH frames count here, so receipts and other ops are skipped.
            return next("PUSH", msgType);
        }

        /** The next frame of an op (and message type, when given); others are passed over. */
        JsonObject next(String op, String msgType) throws InterruptedException {
            // A frame that does not match is taken off the queue and lost, so a later next()
            // cannot see it.
            return Friends.await(() -> {
                JsonObject f = frames.poll();
                return f != null && op.equals(f.get("op").getAsString())
                        && (msgType == null || msgType.equals(f.get("msgType").getAsString())) ? f : null;
            });
        }

        /** Creates a group with these members on the server (as the peer's app would) and says a first line in it. */
        long groupWith(String name, long... members) throws Exception {
            StringBuilder ids = new StringBuilder();
            // Ids are joined with commas, e.g. members 1 and 2 give "1,2".
            for (long m : members) ids.append(ids.length() == 0 ? "" : ",").append(m);
            okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url("http://" + System.getProperty("dzone.host") + "/api/im/group/create")
                    .header("token", token)
                    .post(okhttp3.RequestBody.create("{\"name\":\"" + name + "\",\"memberIds\":[" + ids + "]}", okhttp3.MediaType.get("application/json")))
                    .build()).execute();
            long groupId = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("groupId").getAsLong();
            // Group texts are encrypted under "group_" plus the id, the form generateGroupChatId
            // gives (7 gives group_7).
            ws.send("{\"op\":\"SEND\",\"chatType\":\"GROUP\",\"clientMsgId\":\"" + java.util.UUID.randomUUID() + "\",\"msgType\":\"TEXT\",\"groupId\":" + groupId
                    + ",\"body\":{\"text\":\"" + ChatTextCipher.encryptText("welcome", "group_" + groupId) + "\"}}");
            return groupId;
        }
    }

    private ChatJourney() {}

    /** The chat tab of the main screen after the cloud-interaction log in. */
    static ChartFragment chatTab() throws Exception {
        return Friends.cloud(NewUser.USER_ID);
    }

    /** The chat tab of the last journey. */
    static ChartFragment tab;

    /** The peer says hello; the user opens that conversation from the list. */
    static ChartDetailActivity chatWith(Peer peer) throws Exception {
        // Sets the static tab that open() searches.
        tab = chatTab();
        peer.say("hello");
        // The row is matched on the peer's key id, compared as a boxed Long.
        return open(c -> Long.valueOf(peer.keyId).equals(c.keyId));
    }

    /** Opens the conversation of the chat tab's list that satisfies the test. */
    static ChartDetailActivity open(java.util.function.Predicate<ChatBean> which) throws Exception {
        RecyclerView list = tab.mBind.recyclerView;
        // The search runs inside await: each attempt lays out the list, and a matching item counts
        // only once its view holder exists.
        View row = Friends.await(() -> {
            List<ChatBean> items = ((BaseAdapter<ChatBean, ?>) list.getAdapter()).getDatas();
            for (int i = 0; i < items.size(); i++) {
                if (which.test(items.get(i))) {
                    RecyclerView.ViewHolder h = layout(list).findViewHolderForAdapterPosition(i);
                    if (h != null) return h.itemView;
                }
            }
            return null;
        });
        // The click goes to ll_foreground inside the row, not to the row view itself.
        row.findViewById(R.id.ll_foreground).performClick();
        NewUser.follow(500);
        // The activity started by the click is read from NewUser.current after follow.
        return (ChartDetailActivity) NewUser.current;
    }

    /** The chat's input field, found by the hint it shows. */
    static android.widget.EditText input(ChartDetailActivity chat) throws Exception {
        // The field is found by its hint text, so changing that string breaks the lookup.
        return (android.widget.EditText) Cloud.shown(chat.getWindow().getDecorView(), chat.getString(com.bratetra.app_base.R.string.please_enter_content));
    }

    /** Types a line into the chat's input and sends it from the keyboard. */
    static void send(ChartDetailActivity chat, String text) throws Exception {
        android.widget.EditText input = input(chat);
        input.setText(text);
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
    }

    /** Taps the row whose item satisfies the test, once the list shows it. */
    static <M> void tap(RecyclerView list, java.util.function.Predicate<M> which) throws InterruptedException {
        // Matches and lays out rows the same way as open(), then clicks the row view itself.
        View row = Friends.await(() -> {
            List<M> items = ((BaseAdapter<M, ?>) list.getAdapter()).getDatas();
            for (int i = 0; i < items.size(); i++) {
                if (which.test(items.get(i))) {
                    RecyclerView.ViewHolder h = layout(list).findViewHolderForAdapterPosition(i);
                    if (h != null) return h.itemView;
                }
            }
            return null;
        });
        row.performClick();
    }

    private static RecyclerView layout(RecyclerView list) {
        // An exact 720 by 20000 size lays out many rows at once. A position beyond that height has
        // no holder, so the waiting callers retry.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list;
    }

    /** Lays out a list so that its rows exist, and returns the row of a position. */
    static View row(RecyclerView list, int position) {
        // Idles first so pending adapter updates are applied; a position that is not laid out has
        // no holder, and this then throws.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
