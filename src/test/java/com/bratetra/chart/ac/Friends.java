package com.bratetra.chart.ac;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.appBase.bean.FriendBean;
import com.bratetra.appBase.util.GlobalData;
import com.bratetra.chart.databinding.ItemFriendRequestBinding;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.db.entity.FriendEntity;
import com.bratetra.chart.fm.ChartFragment;
import com.bratetra.chart.vm.FriendRequestsVM;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.main.ac.MainActivity;
import com.bratetra.standin.KeyDevice;
import com.google.gson.JsonParser;
import com.tool.mowner.dzone.NewUser;
import com.tool.mowner.dzone.standin.StandInServer;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Test support for the friends screens: the way there from the start, and the peers' side on the server. */
final class Friends {
    private Friends() {}

    /**
     * Up to 500 rounds of 10 ms of looper time plus 10 ms of real sleep. The sleep gives
     * background threads, such as network and database work, real time to finish. A value arrives
     * when non-null and not Boolean.FALSE.
     */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(10);
        }
        throw new AssertionError("nothing arrived");
    }

    /** From the program's start to the chat tab, logged in to the cloud interaction with the key's PIN and a press on it. */
    static ChartFragment cloud(String me) throws Exception {
        MainActivity main = NewUser.toMain(me);
        // Index 1 is the chats tab.
        tab(main, 1);
        ChartFragment chats = (ChartFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChartFragment).findFirst().get();
        chats.mBind.tvLogin.performClick();
        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(com.bratetra.app_base.R.id.ed_pwd)).setText(NewUser.PIN);
        pin.findViewById(com.bratetra.app_base.R.id.tv_confirm).performClick();
        await(() -> chats.mViewModel.showDownOk.getValue()); // the PIN is taken: the key waits for a press
        KeyDevice.find(NewUser.MAC).pressKey();
        await(() -> GlobalData.getInstance().getIsCloudLogin().getValue() && com.bratetra.appBase.util.WebSocketManager.getInstance().isConnected());
        return chats;
    }

    /** Taps a tab of the main screen's bar (0 home, 1 chats, 2 address book, 3 mine). */
    static void tab(MainActivity main, int index) throws Exception {
        LinearLayout root = (LinearLayout) main.mBind.getRoot();
        ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(index).performClick();
        NewUser.follow(200);
    }

    /** Taps a view and builds the screen of the given type that the tap opens. */
    static <A extends Activity> A open(View view, Class<A> type) throws Exception {
        Activity before = NewUser.current;
        view.performClick();
        // Follows in steps of 100 for at most 50 rounds. Comparing with before keeps an
        // already-current screen of the same type from passing.
        for (int i = 0; i < 50 && (NewUser.current == before || !type.isInstance(NewUser.current)); i++) NewUser.follow(100);
        // On failure the message names the screen that did open.
        assertTrue("opened " + NewUser.current, type.isInstance(NewUser.current));
        return type.cast(NewUser.current);
    }

    /** The binding of the showing dialog whose layout has the given binding class (the app's dialogs show on a later main-thread turn). */
    static <B> B dialog(Class<B> type) throws InterruptedException {
        return await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // A dialog's binding is taken from its content view's first child, the layout it
                // inflated.
                Object b = androidx.databinding.DataBindingUtil.getBinding(((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0));
                // Dismissed dialogs can stay in the shown list, so isShowing filters them out.
                if (d.isShowing() && type.isInstance(b)) return type.cast(b);
            }
            return null;
        });
    }

    /** The row view of the list whose item satisfies the test, once the list has one. */
    static <M> View row(RecyclerView list, Predicate<M> which) throws InterruptedException {
        return await(() -> {
            // The list is laid out every round so findViewHolderForAdapterPosition has a holder.
            // The 20000 px height lets every item be bound.
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 20000);
            RecyclerView.Adapter<?> a = list.getAdapter();
            // Items come from getDatas for the app's BaseAdapter, otherwise from a ListAdapter's
            // current list. Any other adapter fails the cast.
            List<M> items = a instanceof BaseAdapter ? ((BaseAdapter<M, ?>) a).getDatas() : ((ListAdapter<M, ?>) a).getCurrentList();
            for (int i = 0; i < items.size(); i++) {
                // The first matching item wins.
                if (which.test(items.get(i))) return list.findViewHolderForAdapterPosition(i).itemView;
            }
            return null;
        });
    }

    /** A peer on the stand-in server (another user's phone): the session token it gets there. */
    static String peer(long keyId) throws Exception {
        // Getting a token needs no token.
        return JsonParser.parseString(call(null, "GET", "/api/file/getToken?keyId=" + keyId, null))
                .getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
    }

    /** A call a peer makes with its token, through the server's own API; the answer's body. */
    static String call(String token, String method, String path, String json) throws Exception {
        Request.Builder b = new Request.Builder().url("http://" + StandInServer.start() + path);
        if (token != null) b.header("token", token);
        // A GET carries no body; OkHttp refuses a POST without one, so POST callers pass json.
        b.method(method, json == null ? null : RequestBody.create(json, MediaType.get("application/json")));
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return r.body().string();
        }
    }

    /** A peer asks the user for friendship. */
    static String applies(long peer, String me) throws Exception {
        String token = peer(peer);
        // Fails unless the answer's body carries code 200.
        assertTrue(call(token, "POST", "/api/im/friend/apply", "{\"userId\":" + me + "}").contains("\"code\":200"));
        return token;
    }

    /** A peer asks for friendship and the user approves it from the friends screen's requests; the friends screen. */
    static CloudInteractionFriendActivity befriend(ChartFragment chats, long peer, String me) throws Exception {
        applies(peer, me);
        CloudInteractionFriendActivity friends = open(chats.mBind.ivFriends, CloudInteractionFriendActivity.class);
        approve(friends, peer);
        return friends;
    }

    /** From the friends screen, the requests: the user approves the peer's, goes back, and the peer is listed. */
    static void approve(CloudInteractionFriendActivity friends, long peer) throws Exception {
        FriendRequestsActivity inbox = open(friends.mBind.llRequestFriendList, FriendRequestsActivity.class);
        View request = row(inbox.mBind.recyclerView, (FriendRequestsVM.FriendRequestItem r) -> r.fromKeyId == peer);
        ((ItemFriendRequestBinding) DataBindingUtil.getBinding(request)).btnApprove.performClick();
        // Waits until the peer's request has left the list before going back.
        await(() -> ((BaseAdapter<FriendRequestsVM.FriendRequestItem, ?>) inbox.mBind.recyclerView.getAdapter()).getDatas().stream().noneMatch(r -> r.fromKeyId == peer));
        inbox.finish();
        // Waits until the peer is listed on the friends screen.
        row(friends.mBind.recyclerView, (FriendBean f) -> String.valueOf(peer).equals(f.keyId));
    }

    /** The user's local friend row of a peer (remark, avatar, blacklist flag), or null. */
    static FriendEntity friend(Activity a, long peer) {
        // blockingFirst takes the first emission of the friends stream on the calling thread.
        return ChatDbManager.getInstance(a).getAllFriends().blockingFirst().stream()
                .filter(f -> String.valueOf(peer).equals(f.keyId)).findFirst().orElse(null);
    }

    /** The page of a screen's pager that shows a fragment of the given type, once it is made. */
    static <F extends Fragment> F page(FragmentActivity screen, Class<F> type) throws InterruptedException {
        View root = screen.getWindow().getDecorView();
        return await(() -> {
            // A screen-sized frame of 720 by 1280.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            return type.cast(screen.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> type.isInstance(f) && f.getView() != null).findFirst().orElse(null));
        });
    }
}
