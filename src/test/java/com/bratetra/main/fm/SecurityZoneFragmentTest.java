package com.bratetra.main.fm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.appBase.JNIBridge;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.appBase.util.OwnerSdkSafeCaller;
import com.bratetra.app_base.databinding.DialogDeleteFileBinding;
import com.bratetra.app_base.databinding.DialogResetFileNameBinding;
import com.bratetra.main.databinding.FSecurityZoneBinding;
import com.bratetra.standin.KeyDevice;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SecurityZoneFragmentTest {
    private static final String USER = "90000000017";

    private static <T extends ViewDataBinding> T dialogBinding() {
        Dialog d = ShadowDialog.getLatestDialog();
        return DataBindingUtil.getBinding(((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0));
    }

    private RecyclerView rv;

    /** A host activity for the fragment, the logged-in user as the app keeps it, the zone folder as the main screen makes it. */
    private static AppCompatActivity host() throws Exception {
        com.tool.mowner.dzone.host.Launcher.newProcess();
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        com.bratetra.common.utils.ActicityUtils.getAppManager().addActivity(act); // as the hosting BaseActivity does
        MMKV.defaultMMKV().putString("userId", USER);
        FileMoveUtil.createAppPrivateFolder(2, act, "folderName1");
        new JNIBridge();
        JNIBridge.appSetHistoryKey(KeyDevice.historyKey(USER)); // what the key's 1017 reply sets after the PIN
        return act;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        if (rv != null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
        }
    }

    /** M4 + M7: a plain file is put into the zone, listed, exported as plaintext, renamed (empty name refused), deleted. */
    @Test
    public void zoneListsDecryptsRenamesAndDeletes() throws Exception {
        AppCompatActivity act = host();
        File stack = FileMoveUtil.createAppPrivateFolder(3, act, "文件栈");
        File src = new File(act.getCacheDir(), "note.txt");
        Files.write(src.toPath(), "hello zone".getBytes(StandardCharsets.UTF_8));
        String zone = FileMoveUtil.getHiddenFolderPath(act, ".folderName1");
        assertEquals(0, OwnerSdkSafeCaller.appOwnerEncryptFileLocal(src.getPath(), zone + "/note.txt.moopg"));
        assertTrue("source kept", src.exists());

        SecurityZoneFragment f = new SecurityZoneFragment();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        idle();
        FSecurityZoneBinding b = f.mBind;
        rv = b.recyclerView;
        idle();
        assertEquals(1, rv.getAdapter().getItemCount());
        View item = rv.getChildAt(0);
        item.performLongClick();
        idle();
        item.performClick();
        ViewGroup actions = (ViewGroup) ((ViewGroup) b.getRoot()).getChildAt(((ViewGroup) b.getRoot()).getChildCount() - 1);
        assertEquals(View.VISIBLE, actions.getVisibility());

        actions.getChildAt(0).performClick(); // 明文汇出 → plaintext into the file stack
        idle();
        assertArrayEquals("hello zone".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(stack, "note.txt").toPath()));

        // rename: an empty name is refused, then a real one
        rv.getChildAt(0).performLongClick();
        idle();
        rv.getChildAt(0).performClick();
        actions.getChildAt(6).performClick();
        idle();
        DialogResetFileNameBinding rename = dialogBinding();
        rename.tvConfirm.performClick();
        assertEquals("请输入文件名", ShadowToast.getTextOfLatestToast());
        rename.edFileName.setText("memo");
        rename.tvConfirm.performClick();
        idle();
        assertTrue(new File(zone, "memo.txt.moopg").exists());

        // delete
        rv.getChildAt(0).performLongClick();
        idle();
        rv.getChildAt(0).performClick();
        actions.getChildAt(2).performClick();
        idle();
        DialogDeleteFileBinding del = dialogBinding();
        del.tvDeleteCreate.performClick();
        idle();
        assertEquals(0, new File(zone).listFiles(File::isFile).length);
    }

    /** M11: tapping an encrypted text in the zone decrypts it for the viewer, which shows the text. */
    @Test
    public void openingATextShowsItInTheViewer() throws Exception {
        AppCompatActivity act = host();
        File src = new File(act.getCacheDir(), "plan.txt");
        Files.write(src.toPath(), "see you at 9".getBytes(StandardCharsets.UTF_8));
        OwnerSdkSafeCaller.appOwnerEncryptFileLocal(src.getPath(), FileMoveUtil.getHiddenFolderPath(act, ".folderName1") + "/plan.txt.moopg");

        SecurityZoneFragment f = new SecurityZoneFragment();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        rv = f.mBind.recyclerView;
        idle();
        rv.getChildAt(0).performClick();
        idle();
        android.content.Intent open = shadowOf(act.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertNotNull(ShadowToast.getTextOfLatestToast(), open);
        assertEquals(com.bratetra.main.ac.PictureDetailsActivity.class.getName(), open.getComponent().getClassName());
        com.bratetra.main.ac.PictureDetailsActivity viewer = Robolectric.buildActivity(com.bratetra.main.ac.PictureDetailsActivity.class, open).setup().get();
        assertEquals("see you at 9", viewer.mBind.tv.getText().toString().trim());
    }
}
