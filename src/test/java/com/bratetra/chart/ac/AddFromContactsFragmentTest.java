/*
 * Goes from address-book contacts to a cloud friendship. Two contacts are saved through the
 * address book tab, and the add-friend screen's contacts page refuses GHOST, which is never
 * registered on the server, and applies to BEA. After BEA approves, a reopened page shows BEA as a
 * friend without an add button, and tapping that row opens the chat with BEA's key id.
 */
package com.bratetra.chart.ac;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.bratetra.address_book.ac.AddUserActivity;
import com.bratetra.address_book.fm.AddressBookFragment;
import com.bratetra.appBase.bean.PersonBean;
import com.bratetra.chart.databinding.DialogAddMenuBinding;
import com.bratetra.chart.databinding.ItemContactAddFriendBinding;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.fm.AddFromContactsFragment;
import com.bratetra.chart.fm.ChartFragment;
import com.bratetra.main.ac.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** The address book's contacts in the add-friend screen: one not on the cloud is refused, one is applied to; once approved it shows as a friend and opens the chat. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddFromContactsFragmentTest {
    private static final String ME = "92000001001";
    /**
     * Only BEA is passed to Friends.peer, so GHOST exists as a contact but not on the server.
     */
    private static final long BEA = 92000001002L, GHOST = 92000001003L;

    @Test
    public void contactsWithFriendStateApply() throws Exception {
        ChartFragment chats = Friends.cloud(ME);
        String bea = Friends.peer(BEA);
        MainActivity main = (MainActivity) chats.requireActivity();
        // Tab 2 is selected before contact() looks up the AddressBookFragment among the activity's
        // fragments, and tab 1 is selected again afterwards.
        Friends.tab(main, 2);
        contact(main, "Bea", BEA);
        contact(main, "Ghost", GHOST);
        Friends.tab(main, 1);

        AddFromContactsFragment page = contacts(chats);
        ItemContactAddFriendBinding ghost = DataBindingUtil.getBinding(Friends.row(page.mBind.recyclerView, (PersonBean p) -> p.memberName.equals("Ghost")));
        ghost.btnAdd.performClick();
        Friends.await(() -> page.getString(com.bratetra.app_base.R.string.该用户未注册云交互).equals(ShadowToast.getTextOfLatestToast()));
        ItemContactAddFriendBinding row = DataBindingUtil.getBinding(Friends.row(page.mBind.recyclerView, (PersonBean p) -> p.memberName.equals("Bea")));
        row.btnAdd.performClick();
        Friends.await(() -> page.getString(com.bratetra.app_base.R.string.好友申请已发送).equals(ShadowToast.getTextOfLatestToast()));

        Friends.call(bea, "POST", "/api/im/friend/approve", "{\"userId\":" + ME + "}");
        Friends.await(() -> ChatDbManager.getInstance(page.requireActivity()).isFriendExistsSync(String.valueOf(BEA)));
        // The first screen is finished and a fresh one opened, so the list is built again with the
        // stored friendship.
        page.requireActivity().finish();
        AddFromContactsFragment again = contacts(chats);
        // The row is matched on isFriend too, so a Bea row without the flag would not satisfy the
        // lookup.
        View friend = Friends.row(again.mBind.recyclerView, (PersonBean p) -> p.memberName.equals("Bea") && p.isFriend);
        assertEquals(View.GONE, ((ItemContactAddFriendBinding) DataBindingUtil.getBinding(friend)).btnAdd.getVisibility());
        ChartDetailActivity chat = Friends.open(friend, ChartDetailActivity.class);
        assertEquals(String.valueOf(BEA), chat.getIntent().getStringExtra("userId"));
    }

    /** The address book tab's add: a contact by key id and name. */
    private static void contact(MainActivity main, String name, long keyId) throws Exception {
        // Takes the first AddressBookFragment the fragment manager holds; get() throws
        // NoSuchElementException if none is attached.
        AddressBookFragment book = (AddressBookFragment) main.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof AddressBookFragment).findFirst().get();
        AddUserActivity add = Friends.open(book.mBind.titleBar.baseTvRight, AddUserActivity.class);
        // Each digit is appended to whatever the id field already holds, one character per call.
        for (char c : String.valueOf(keyId).toCharArray()) add.mBind.etId.getText().append(c);
        ((EditText) ((ViewGroup) add.mBind.etId.getParent()).getChildAt(3)).setText(name);
        add.mBind.tvSave.performClick();
        // The add screen finishing is the sign that the save completed.
        Friends.await(() -> add.isFinishing());
    }

    /** The add menu's add-friend, its address-book tab. */
    private static AddFromContactsFragment contacts(ChartFragment chats) throws Exception {
        chats.mBind.ivAdd.performClick();
        AddCloudFriendActivity screen = Friends.open(Friends.dialog(DialogAddMenuBinding.class).layoutAddFriend, AddCloudFriendActivity.class);
        // Tab index 1 of the add-friend screen holds AddFromContactsFragment.
        screen.mBind.tabLayout.getTabAt(1).select();
        return Friends.page(screen, AddFromContactsFragment.class);
    }
}
