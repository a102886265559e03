/*
 * Drives the add-friend-by-key-id tab reached from the chat list's add menu. Searching ODD and
 * pressing add raises the key-id format toast. Searching PEER and pressing add sends an
 * application and hides the result list. PEER's approval over the server then puts PEER into the
 * local friend store.
 */
package com.bratetra.chart.ac;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bratetra.appBase.bean.UserSearchBean;
import com.bratetra.chart.databinding.DialogAddMenuBinding;
import com.bratetra.chart.databinding.ItemUserSearchBinding;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.fm.AddByKeyIdFragment;
import com.bratetra.chart.fm.ChartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** The add menu's add-friend by key id: a found id that breaks the key-id rule is refused; a peer's id is applied to, and its approval makes a friend. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddCloudFriendActivityTest {
    private static final String ME = "92000000601";
    /**
     * ODD differs from the other ids in its first digit: 1 instead of 9.
     */
    private static final long PEER = 92000000602L, ODD = 12000000603L;

    @Test
    public void searchByKeyIdAndApply() throws Exception {
        ChartFragment chats = Friends.cloud(ME);
        String peer = Friends.peer(PEER);
        // ODD is registered too, so the search finds it and the refusal comes from the add button,
        // not from the search.
        Friends.peer(ODD);
        chats.mBind.ivAdd.performClick();
        AddCloudFriendActivity screen = Friends.open(Friends.dialog(DialogAddMenuBinding.class).layoutAddFriend, AddCloudFriendActivity.class);
        AddByKeyIdFragment tab = Friends.page(screen, AddByKeyIdFragment.class);

        tab.mBind.etKeyid.setText(String.valueOf(ODD));
        tab.mBind.btnConfirm.performClick();
        ItemUserSearchBinding odd = DataBindingUtil.getBinding(Friends.row(tab.mBind.recyclerView, (UserSearchBean u) -> u.keyId == ODD));
        odd.btnAdd.performClick();
        assertEquals("KeyID格式不正確，需爲9開頭的11位數字", ShadowToast.getTextOfLatestToast());

        tab.mBind.etKeyid.setText(String.valueOf(PEER));
        tab.mBind.btnConfirm.performClick();
        ItemUserSearchBinding row = DataBindingUtil.getBinding(Friends.row(tab.mBind.recyclerView, (UserSearchBean u) -> u.keyId == PEER));
        row.btnAdd.performClick();
        Friends.await(() -> screen.getString(com.bratetra.app_base.R.string.好友申请已发送).equals(ShadowToast.getTextOfLatestToast()));
        // After the application is sent, the result list is hidden.
        assertEquals(View.GONE, tab.mBind.recyclerView.getVisibility());

        // The approval is sent as the peer, using the value Friends.peer returned, and names ME as
        // the applicant.
        Friends.call(peer, "POST", "/api/im/friend/approve", "{\"userId\":" + ME + "}");
        // Waits until the approval has reached this device's ChatDbManager store.
        Friends.await(() -> ChatDbManager.getInstance(screen).isFriendExistsSync(String.valueOf(PEER)));
    }
}
