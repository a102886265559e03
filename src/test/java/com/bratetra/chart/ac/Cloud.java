package com.bratetra.chart.ac;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.chart.R;
import com.bratetra.chart.fm.ChartFragment;
import com.tool.mowner.dzone.NewUser;

import org.robolectric.shadows.ShadowDialog;


import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The way a new user goes to the groups: the chat tab, the cloud-interaction log in, friends, a group made from the add menu. */
final class Cloud {
    private Cloud() {
    }

    interface Check<T> {
        T get() throws Exception;
    }

    /**
     * Polls up to 400 rounds, each moving the main looper 20 ms and letting NewUser follow for 20.
     * A value counts as arrived when it is non-null and not Boolean.FALSE, so a check may return a
     * boolean or the thing itself.
     */
    static <T> T await(Check<T> value) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the app's clock moves on (its polls and timeouts are delayed posts)
            NewUser.follow(20);
            T v = value.get();
            // Only Boolean.FALSE keeps a non-null value waiting, so a predicate lambda polls until
            // true. Any other value ends the wait, including 0 or an empty string.
            if (v != null && !Boolean.FALSE.equals(v)) return v;
        }
        throw new AssertionError("nothing arrived");
    }

    /** From the start to the chat tab, logged in to the cloud interaction with the key's PIN and a press on it; the tab's page. */
    static View chatTab() throws Exception {
        ChartFragment chart = Friends.cloud(NewUser.USER_ID);
        View page = chart.getView();
        await(() -> page.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        // The decor view is laid out once so the tab's views have a size, because shown() rejects
        // views of zero width or height.
        layout(chart.requireActivity().getWindow().getDecorView());
        // screen() waits on NewUser.current, which starts here at the chat tab's activity.
        NewUser.current = chart.requireActivity();
        return page;
    }

    /** Other users of the server ask the user to be their friend; the user approves each in the friend requests of the friends screen. */
    static void befriend(View chatPage, long... peers) throws Exception {
        for (long p : peers) {
            // Each peer gets its own session token from the server and applies with it. The user's
            // id goes into the JSON as a bare number.
            String token = new com.google.gson.JsonParser().parse(call(new Request.Builder().url(url("/api/file/getToken?keyId=" + p)), null))
                    .getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
            call(new Request.Builder().url(url("/api/im/friend/apply")).header("token", token), "{\"userId\":" + NewUser.USER_ID + "}");
        }
        chatPage.findViewById(R.id.iv_friends).performClick();
        Activity friends = screen(CloudInteractionFriendActivity.class);
        friends.findViewById(R.id.ll_request_friend_list).performClick();
        Activity requests = screen(FriendRequestsActivity.class);
        RecyclerView list = NewUser.find(requests.getWindow().getDecorView(), RecyclerView.class);
        for (long p : peers) {
            row(requests, String.valueOf(p)).findViewById(R.id.btn_approve).performClick();
            // The next peer's row is looked up only once this one has left the approved list.
            await(() -> layout(list) && NewUser.withText(list, String.valueOf(p)) == null);
        }
        requests.finish();
        friends.finish();
    }

    /** A group of the user and these friends, made through the add menu's create group; the group chat it opens. */
    static ChartDetailActivity createGroup(View chatPage, String name, long... members) throws Exception {
        TransferGroupOwnerActivity pick = openCreateGroup(chatPage);
        for (long m : members) tapRow(pick, String.valueOf(m));
        pick.mTitleTvRight.performClick();
        // The name dialog shows on a later main-thread turn, so it is awaited rather than read at
        // once.
        Dialog dialog = await(ShadowDialog::getLatestDialog);
        ((EditText) dialog.findViewById(com.bratetra.app_base.R.id.et_group_name)).setText(name);
        dialog.findViewById(com.bratetra.app_base.R.id.tv_confirm).performClick();
        return screen(ChartDetailActivity.class);
    }

    static TransferGroupOwnerActivity openCreateGroup(View chatPage) throws Exception {
        chatPage.findViewById(R.id.iv_add).performClick();
        // The add menu is a dialog; it is read right after this wait.
        NewUser.follow(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_create_group).performClick();
        return screen(TransferGroupOwnerActivity.class);
    }

    /** The group chat's more button: the group's info, once its members are in. */
    static GroupInfoActivity info(ChartDetailActivity groupChat) throws Exception {
        groupChat.findViewById(R.id.iv_more).performClick();
        GroupInfoActivity info = screen(GroupInfoActivity.class);
        // At least one member must be in, so callers can tap member rows at once.
        await(() -> info.mBind.rvGroupMembers.getAdapter().getItemCount() > 0);
        return info;
    }

    /** The screen the app started last, once it is one of this type. */
    static <A extends Activity> A screen(Class<A> type) throws Exception {
        return type.cast(await(() -> type.isInstance(NewUser.current) ? NewUser.current : null));
    }

    /** Confirms the dialog shown last. */
    static void confirm() throws Exception {
        tap(await(ShadowDialog::getLatestDialog).getWindow().getDecorView(), "确定");
    }

    /** Taps the view of the screen that shows this label. */
    static void tap(Activity screen, String label) throws Exception {
        tap(screen.getWindow().getDecorView(), label);
    }

    static void tap(View window, String label) throws Exception {
        View v = shown(window, label);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        NewUser.follow(50);
    }

    /** The view showing this text, failing if a user could not see it: hidden, of no size, or of its background's shade. */
    static View shown(View window, String text) throws Exception {
        View v;
        try {
            v = await(() -> {
                View t = layout(window) ? NewUser.withText(window, text) : null;
                return t != null && t.isShown() && t.getWidth() > 0 && t.getHeight() > 0 ? t : null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(text + " is not shown");
        }
        int behind = Color.BLACK; // the window's own background
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            // Only a ColorDrawable with alpha above zero counts as the background. Images and
            // other drawables are passed over.
            if (p.getBackground() instanceof ColorDrawable && Color.alpha(((ColorDrawable) p.getBackground()).getColor()) > 0) {
                behind = ((ColorDrawable) p.getBackground()).getColor();
                break;
            }
        }
        // The matched view is cast to TextView, so the text must be shown by one.
        TextView t = (TextView) v;
        // The text's luma, or its hint's when the field is empty, must differ from the
        // background's by more than 80 of 255. White on black gives 255 and passes; 0xCCCCCC (204)
        // on white (255) gives 51 and fails.
        assertTrue(text + " is the shade of its background", Math.abs(luma(t.length() == 0 ? t.getCurrentHintTextColor() : t.getCurrentTextColor()) - luma(behind)) > 80);
        return v;
    }

    private static int luma(int c) {
        // Rec. 601 weights in thousandths, giving 0 to 255. Pure red gives 299 * 255 / 1000 = 76.
        return (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000;
    }

    /** Taps the row of the screen's list that shows this text. */
    static void tapRow(Activity screen, String text) throws Exception {
        row(screen, text).performClick();
        NewUser.follow(50);
    }

    /** The row of the screen's list that shows this text. */
    static View row(Activity screen, String text) throws Exception {
        RecyclerView list = NewUser.find(screen.getWindow().getDecorView(), RecyclerView.class);
        View row = shown(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        return row;
    }

    static boolean layout(View v) {
        // A fixed frame 720 px wide and 20000 px tall, so every row of a long list is laid out and
        // can be found.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 20000);
        // Always true, so it can stand before && inside an await condition.
        return true;
    }

    private static String url(String path) {
        return "http://" + System.getProperty("dzone.host") + path;
    }

    private static String call(Request.Builder request, String json) throws Exception {
        // With no body the builder stays a GET; with one it becomes a JSON POST.
        if (json != null) request.post(RequestBody.create(json, MediaType.get("application/json")));
        try (okhttp3.Response r = new OkHttpClient().newCall(request.build()).execute()) {
            return r.body().string();
        }
    }
}
