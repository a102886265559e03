/*
 * Blocks CAROL from the chat's settings, then undoes it from the blacklist. After the block is
 * confirmed, CAROL's isBlacklisted becomes 1 and CAROL shows as the blacklist's one row.
 * Cancelling the restore dialog changes nothing, while confirming it empties the list and sets
 * isBlacklisted back to 0.
 */
package com.bratetra.chart.ac;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bratetra.appBase.bean.FriendBean;
import com.bratetra.chart.databinding.DialogBlockUserBinding;
import com.bratetra.chart.databinding.DialogUnBlockUserBinding;
import com.bratetra.chart.databinding.ItemBlacklistBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** A friend's block and the blacklist: a friend blocked from the chat's settings is in the blacklist; cancel keeps it, confirm restores it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BlacklistActivityTest {
    private static final String ME = "92000000401";
    private static final long CAROL = 92000000402L;

    @Test
    public void blockThenRestore() throws Exception {
        CloudInteractionFriendActivity friends = Friends.befriend(Friends.cloud(ME), CAROL, ME);
        // The predicate accepts any row, so the chat opens from whichever friend row comes first.
        ChartDetailActivity chat = Friends.open(Friends.row(friends.mBind.recyclerView, (FriendBean f) -> true), ChartDetailActivity.class);
        PersonalSettingActivity settings = Friends.open(chat.mBind.ivMore, PersonalSettingActivity.class);
        settings.mBind.clBlock.performClick();
        Friends.dialog(DialogBlockUserBinding.class).tvConfirm.performClick();
        Friends.await(() -> Friends.friend(friends, CAROL).isBlacklisted == 1);
        // The chat is finished so the blacklist opens from the friends screen.
        chat.finish();

        BlacklistActivity blacklist = Friends.open(friends.mBind.llBlacklist, BlacklistActivity.class);
        ItemBlacklistBinding row = DataBindingUtil.getBinding(Friends.row(blacklist.mBind.recyclerView, (FriendBean f) -> String.valueOf(CAROL).equals(f.keyId)));
        // The row's first child shows the key id itself.
        assertEquals(String.valueOf(CAROL), ((TextView) ((android.view.ViewGroup) row.getRoot()).getChildAt(0)).getText().toString());
        row.btnRestore.performClick();
        DialogUnBlockUserBinding ask = Friends.dialog(DialogUnBlockUserBinding.class);
        ask.tvCancel.performClick();
        // The dialog's root leaving the window marks the cancel as done, so the unchanged count is
        // checked only afterwards.
        Friends.await(() -> !ask.getRoot().isAttachedToWindow());
        assertEquals(1, blacklist.mBind.recyclerView.getAdapter().getItemCount());

        // The same row binding is reused, since cancelling left the row in place.
        row.btnRestore.performClick();
        Friends.dialog(DialogUnBlockUserBinding.class).tvConfirm.performClick();
        Friends.await(() -> blacklist.mBind.recyclerView.getAdapter().getItemCount() == 0);
        assertEquals(0, Friends.friend(friends, CAROL).isBlacklisted);
    }
}
