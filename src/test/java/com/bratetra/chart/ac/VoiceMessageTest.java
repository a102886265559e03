/*
 * Tests voice messages on the chat screen: a press released at once is refused with a toast, and a
 * two-second press is sent and played back. Touches are dispatched straight to the hold-to-speak
 * view, and the paused main looper is idled after each one. The clock is advanced so that the
 * recorded length comes out at two seconds. Bytes are written into the file the screen records to,
 * the VOICE frame the peer receives is checked, and ShadowMediaPlayer is set up so that a tap on
 * the voice row can be seen starting playback.
 */
package com.bratetra.chart.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.appBase.util.WebSocketManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** A voice held for two seconds reaches the peer and plays back from its row; a tap too short sends nothing. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VoiceMessageTest {
    /**
     * The socket manager is a singleton; disconnecting here keeps this test's connection out of
     * the next one.
     */
    @After
    public void disconnect() {
        WebSocketManager.getInstance().disconnect();
    }

    /**
     * Sends one touch event at (10, 10) with down and event times of 0, then idles the paused main
     * looper so work the view posted in response runs before the test goes on.
     */
    private static void touch(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordsSendsAndPlaysAVoiceAndDropsATooShortOne() throws Exception {
        ChatJourney.Peer peer = new ChatJourney.Peer(92000000081L);
        ChartDetailActivity chat = ChatJourney.chatWith(peer);
        RecyclerView list = chat.mBind.recyclerView;
        // Switches the input area to voice mode; the hold-to-speak label only shows after this.
        chat.mBind.ivVoice.performClick();
        assertTrue(chat.mBind.ivVoice.isSelected()); // shows the keyboard's picture while in voice mode
        View speak = Cloud.shown(chat.getWindow().getDecorView(), chat.getString(com.bratetra.app_base.R.string.按住说话));

        // Down then up with no clock time between them counts as too short: the toast appears and
        // the list keeps its single row.
        touch(speak, MotionEvent.ACTION_DOWN);
        touch(speak, MotionEvent.ACTION_UP);
        assertEquals(chat.getString(com.bratetra.app_base.R.string.录音时间太短), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());

        touch(speak, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, chat.mBind.voiceRecordOverlay.getVisibility());
        // the microphone: Robolectric's recorder writes nothing, so the bytes are put where the screen records to
        java.lang.reflect.Field out = ChartDetailActivity.class.getDeclaredField("recordFile");
        out.setAccessible(true);
        File recording = (File) out.get(chat);
        // 2048 zero bytes, so the file is not empty when the press ends.
        Files.write(recording.toPath(), new byte[2048]);
        // Advancing the looper clock by two seconds makes the recorded length two, as the duration
        // check below expects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        touch(speak, MotionEvent.ACTION_UP);
        // The peer returns the VOICE frame it received; its body carries the duration in whole
        // seconds.
        JsonObject voice = peer.next("VOICE");
        assertEquals(2, voice.getAsJsonObject("body").get("duration").getAsInt());
        Friends.await(() -> list.getAdapter().getItemCount() == 2);

        MediaPlayer[] played = new MediaPlayer[1];
        // The create listener captures the MediaPlayer the row builds, so its shadow's state can
        // be checked.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = player);
        // The media info registers a 2000 ms clip at the recording's path, so the shadow player
        // knows the data source the row hands it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Row 1 is the own voice message, and row 0 is the chat's opening message.
        ChatJourney.row(list, 1).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(played[0]).getState());
        peer.ws.close(1000, null);
    }
}
