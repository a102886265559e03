/*
 * Checks file exchange in a chat with a peer that holds its own socket to the server. A cancelled
 * photo pick adds no row. A text file is picked through the more panel, the file page and a
 * folder, and the peer's FILE push is checked for size and file type. The peer then sends that
 * body back, so the app downloads it, reports it, shows it and saves it through the save dialogs.
 * The after hook ends the app's socket singleton so the next test starts without this test's
 * connection.
 */
package com.bratetra.chart.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.appBase.bean.FileBean;
import com.bratetra.appBase.util.OwnerSdkSafeCaller;
import com.bratetra.appBase.util.WebSocketManager;
import com.bratetra.app_base.databinding.DialogLightBinding;
import com.bratetra.app_base.databinding.DialogSaveBinding;
import com.bratetra.app_base.databinding.DialogSelectFolderBinding;
import com.bratetra.chart.R;
import com.bratetra.chart.fm.FileSelectLocalFragment;
import com.google.gson.JsonObject;
import com.tool.mowner.dzone.NewUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * A file picked through the more panel, the file page and a folder reaches the peer encrypted for it; the peer's file
 * is downloaded into the chat's folder and saved to the security zone; a cancelled photo pick sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatFilesTest {
    @After
    public void disconnect() {
        WebSocketManager.getInstance().disconnect();
    }

    @Test
    public void sendsAFileEncryptedForThePeerAndDownloadsAndSavesTheOneReceived() throws Exception {
        ChatJourney.Peer peer = new ChatJourney.Peer(92000000071L);
        // The chat opens on the peer's "hello", so the list starts at one row, which the count
        // check after the cancelled pick relies on.
        ChartDetailActivity chat = ChatJourney.chatWith(peer);
        RecyclerView list = chat.mBind.recyclerView;
        // "quarterly numbers" is 9 + 1 + 7 = 17 bytes, the size expected in the FILE push and as
        // "17 B" on the received row.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "folderName/Work");
        folder.mkdirs();
        Files.write(new File(folder, "report.txt").toPath(), "quarterly numbers".getBytes());

        // a cancelled photo pick sends nothing
        chat.mBind.ivAdd.performClick();
        chat.mBind.morePanel.findViewById(R.id.ll_image).performClick();
        // The image picker's result is answered with RESULT_CANCELED and no data, and follow gives
        // the app time to react before the count is read.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        NewUser.follow(200);
        assertEquals(1, list.getAdapter().getItemCount());

        chat.mBind.morePanel.findViewById(R.id.ll_select_file).performClick();
        // The local page is taken from the picker's fragments; if none is a
        // FileSelectLocalFragment, local stays null and reading its binding fails.
        FileSelectSendActivity picker = (FileSelectSendActivity) NewUser.follow(500);
        FileSelectLocalFragment local = null;
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            if (f instanceof FileSelectLocalFragment) local = (FileSelectLocalFragment) f;
        }
        RecyclerView files = local.mBind.recyclerView;
        // Tapping waits until the page has loaded its listing of more than five entries, so the
        // "Work" row exists.
        Friends.await(() -> files.getAdapter().getItemCount() > 5);
        ChatJourney.tap(files, (FileBean f) -> "Work".equals(f.name));
        FileFolderSelectActivity inFolder = (FileFolderSelectActivity) NewUser.follow(500);
        // The folder holds only report.txt, written above, so one row means its listing is loaded.
        Friends.await(() -> inFolder.mBind.recyclerView.getAdapter().getItemCount() == 1);
        ChatJourney.tap(inFolder.mBind.recyclerView, (FileBean f) -> "report.txt".equals(f.name));
        NewUser.follow(300);
        // Picking the file ends the picker, and the file then goes to the peer.
        assertTrue(picker.isFinishing());

        // Frames that are not a FILE push, such as receipts, are skipped until one arrives.
        JsonObject sent = peer.next("FILE");
        JsonObject body = sent.getAsJsonObject("body");
        assertEquals(17, body.get("size").getAsLong()); // the plain file's size, shown on both sides
        File got = new File(chat.getCacheDir(), "peer_copy");
        // The uploaded copy is fetched from fileUrl, and try-with-resources closes the stream
        // after copying.
        try (InputStream in = new OkHttpClient().newCall(new Request.Builder().url(body.get("fileUrl").getAsString()).build()).execute().body().byteStream()) {
            Files.copy(in, got.toPath());
        }
        // The stored copy is not the plain text but a file that appOwnerFileType reports as 0xf2;
        // the downloaded copy gets the same check.
        assertEquals(0xf2, OwnerSdkSafeCaller.appOwnerFileType(got.getAbsolutePath()));

        // the peer sends it back: the chat downloads it into its folder and tells the sender
        peer.ws.send("{\"op\":\"SEND\",\"chatType\":\"SINGLE\",\"clientMsgId\":\"f1\",\"msgType\":\"FILE\",\"toKeyId\":" + ChatJourney.ME + ",\"body\":" + body + "}");
        // The app reports the finished download, and it reaches the peer as a FILE_DOWNLOAD_DONE
        // push.
        peer.next("FILE_DOWNLOAD_DONE");
        // The path is filesDir/.saveFile/<peer key id>/<last segment of fileUrl>; a URL ending in
        // x.bin gives .saveFile/92000000071/x.bin.
        File downloaded = new File(chat.getFilesDir(), ".saveFile/" + peer.keyId + "/" + new File(body.get("fileUrl").getAsString()).getName());
        assertEquals(0xf2, OwnerSdkSafeCaller.appOwnerFileType(downloaded.getAbsolutePath()));

        // save: to the security zone's root
        int row = list.getAdapter().getItemCount() - 1;
        assertEquals("17 B", ((TextView) ChatJourney.row(list, row).findViewById(R.id.tv_file_size)).getText().toString());
        // Save runs through a chain of dialogs: the message menu, the security-zone choice, the
        // name dialog, the folder sheet's first row, then confirm on the sheet and the name
        // dialog.
        ChatJourney.row(list, row).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_save).performClick();
        Friends.dialog(DialogSaveBinding.class).linSafe.performClick();
        Friends.dialog(DialogLightBinding.class).etInputFileName.performClick();
        DialogSelectFolderBinding sheet = Friends.dialog(DialogSelectFolderBinding.class);
        ChatJourney.row(sheet.recyclerView, 0).performClick();
        sheet.tvConfirm.performClick();
        Friends.dialog(DialogLightBinding.class).tvConfirm.performClick();
        // The saved file keeps the downloaded name inside .folderName1 under the app's files
        // folder.
        File saved = new File(chat.getFilesDir(), ".folderName1/" + downloaded.getName());
        Friends.await(saved::exists);
        // Code 1000 closes the peer's socket normally.
        peer.ws.close(1000, null);
    }
}
