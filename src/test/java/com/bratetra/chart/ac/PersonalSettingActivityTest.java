/*
 * Tests the settings screen for a single friend, reached from that friend's chat. It befriends one
 * user, sends a message so the conversation has stored history, and opens settings from the chat's
 * more button. It then checks each action against the chat database or the friend record rather
 * than only the screen. The steps share one conversation id and run in order: the history must
 * exist before it is cleared, and deleting the friend comes last because it finishes both screens.
 */
package com.bratetra.chart.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bratetra.app_base.databinding.DialogDeleteFriendBinding;
import com.bratetra.appBase.bean.FriendBean;
import com.bratetra.chart.databinding.DialogClearMessageBinding;
import com.bratetra.chart.databinding.DialogUpdatePersonalNameBinding;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.util.ConversationIdGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** A friend's chat opens the friend's settings: remark (a blank one is not taken), avatar, pin, clear the history, delete the friend. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PersonalSettingActivityTest {
    /**
     * ME is kept as a string for the helpers; it is parsed to a long where the conversation id is
     * built.
     */
    private static final String ME = "92000001301";
    private static final long ANN = 92000001302L;

    @Test
    public void remarkAvatarPinClearDelete() throws Exception {
        CloudInteractionFriendActivity friends = Friends.befriend(Friends.cloud(ME), ANN, ME);
        // The predicate accepts any friend, so this opens the chat of the first row, which here is
        // the only friend.
        ChartDetailActivity chat = Friends.open(Friends.row(friends.mBind.recyclerView, (FriendBean f) -> true), ChartDetailActivity.class);
        ChatJourney.send(chat, "hello");
        // The single-chat id is built from both key ids, and it is the key the database checks
        // below use.
        String conversation = ConversationIdGenerator.generateSingleChatId(Long.valueOf(ME), ANN);
        ChatDbManager db = ChatDbManager.getInstance(chat);
        // The cleared-history check later only means something once the sent message is stored, so
        // this waits for it.
        Friends.await(() -> db.getLastMessageSync(conversation) != null);
        PersonalSettingActivity settings = Friends.open(chat.mBind.ivMore, PersonalSettingActivity.class);

        settings.mBind.clRemark.performClick();
        DialogUpdatePersonalNameBinding remark = Friends.dialog(DialogUpdatePersonalNameBinding.class);
        // A remark of spaces only is refused; the dialog stays open and the second confirm reuses
        // the same binding.
        remark.edFileName.setText("  ");
        remark.tvConfirm.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        remark.edFileName.setText("Annie");
        remark.tvConfirm.performClick();
        Friends.await(() -> "Annie".equals(Friends.friend(settings, ANN).remark));
        assertEquals("Annie", settings.mBind.tvUserName.getText().toString());

        settings.mBind.flSelectHead.performClick();
        // The avatar tap starts an activity for result; its intent is kept so the faked result
        // below is matched to it.
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        // A tiny file in the cache directory stands in for the picked picture, returned as a file
        // Uri.
        File photo = new File(settings.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The avatar is expected to be copied under the app's external files directory, in
        // .avatar/ followed by the conversation id.
        String avatarDir = new File(settings.getExternalFilesDir(null), ".avatar/" + conversation).getPath();
        // String.valueOf turns a still-null avatar into "null", so the poll keeps going instead of
        // throwing.
        Friends.await(() -> String.valueOf(Friends.friend(settings, ANN).avatar).startsWith(avatarDir));

        settings.mBind.ivPinTopSwitch.performClick();
        // The pin state is read from the conversation row in the database, not from the switch.
        Friends.await(() -> db.getConversationById(conversation).blockingGet().isTop);

        settings.mBind.clClearMessages.performClick();
        Friends.dialog(DialogClearMessageBinding.class).tvConfirm.performClick();
        Friends.await(() -> db.getLastMessageSync(conversation) == null);

        settings.mBind.clDelete.performClick();
        Friends.dialog(DialogDeleteFriendBinding.class).tvDeleteCreate.performClick();
        Friends.await(() -> settings.isFinishing());
        // Once deleted, the friend lookup for ANN returns null.
        assertTrue(Friends.friend(settings, ANN) == null);
        assertTrue(chat.isFinishing()); // back to the conversation list
    }
}
