/*
 * Drives the home screen from a fresh start under Robolectric with a paused main looper, so taps
 * are followed by draining the looper and short sleeps that let background loading and list
 * diffing post back. The helpers find the HomeFragment among the activity's fragments and its
 * pages among the home's child fragments. createFolder walks the two-dialog flow that the folder
 * checks reuse. The tests cover the local page's five cards, folders created under
 * Documents/folderName and under the app's private .folderName1, refused names, and the intents
 * that open folder details.
 */
package com.bratetra.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.common.utils.ToastUtil;
import com.bratetra.main.ac.FolderDetailsActivity;
import com.bratetra.main.ac.MainActivity;
import com.bratetra.main.fm.HomeFragment;
import com.bratetra.main.fm.LocalFileFragment;
import com.bratetra.main.fm.SecurityZoneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** From the start: home pages, the local-file list, creating folders. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeLocalFilesTest {

    /**
     * Runs 20 rounds of draining the paused main looper and sleeping 20 ms, about 400 ms in all,
     * so work on other threads has time to post results that the next round then runs.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The list is loaded on a thread and diffed off the main thread: wait for its count. */
    private static void waitForCount(RecyclerView list, int count) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about 5 s, and stops early once the adapter reports the
        // count; the assert after the loop turns a timeout into a failure that shows the count
        // reached.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(count, list.getAdapter().getItemCount());
    }

    private static HomeFragment home(MainActivity main) {
        // The home's pages are not in the activity's manager, so only the HomeFragment itself is
        // looked for here, and the first match wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no home page");
    }

    private static <T extends Fragment> T page(HomeFragment home, Class<T> type) {
        // The home's pages live in its child fragment manager, so they are searched there and cast
        // to the requested type.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no page " + type);
    }

    /** tvCreate → bottom dialog → create → name dialog, typed name, confirm. */
    private static void createFolder(HomeFragment home, String name) throws Exception {
        home.mBind.tvCreate.performClick();
        idle();
        // Each step reads the newest dialog, so the order matters: the bottom dialog must be the
        // latest when tv_create is tapped, and the name dialog must be the latest before its field
        // is filled.
        View bottom = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        bottom.findViewById(com.bratetra.app_base.R.id.tv_create).performClick();
        idle();
        View create = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) create.findViewById(com.bratetra.app_base.R.id.ed_file_name)).setText(name);
        create.findViewById(com.bratetra.app_base.R.id.tv_confirm).performClick();
        idle();
    }

    @Test
    public void localFilesListAndCreateFolder() throws Exception {
        MainActivity main = MainScreenTest.startMain();
        HomeFragment home = home(main);
        LocalFileFragment local = page(home, LocalFileFragment.class);
        // the five cards, the first being the file stack
        RecyclerView list = local.mBind.recyclerView;
        // Waiting here also makes sure the list has loaded before the folder is created, so the
        // later count of six is exactly one more than this baseline.
        waitForCount(list, 5);

        // a user folder in the local area joins the list
        createFolder(home, "Reports");
        assertEquals(main.getString(com.bratetra.app_base.R.string.创建成功), ShadowToast.getTextOfLatestToast());
        File docs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        // The new folder lands under Documents/folderName, beside the file stack folder rather
        // than inside it.
        assertTrue(new File(docs, "folderName/Reports").isDirectory());
        // Six rows are five cards plus Reports; position 5, tapped below, is this folder, so a new
        // user folder comes after the cards.
        waitForCount(list, 6);
        // the same name again is refused
        createFolder(home, "Reports");
        assertEquals(main.getString(com.bratetra.app_base.R.string.文件夹已存在), ShadowToast.getTextOfLatestToast());
        // so is the file stack's own name
        createFolder(home, "文件栈");
        assertEquals(main.getString(com.bratetra.app_base.R.string.不可重复创建文件夹), ShadowToast.getTextOfLatestToast());
        waitForCount(list, 6);

        // the file stack card and the user folder open the folder details
        Application app = RuntimeEnvironment.getApplication();
        // Measuring and laying out at fixed sizes makes the RecyclerView bind its rows; without a
        // layout findViewHolderForAdapterPosition has no holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Intent stack = shadowOf(app).getNextStartedActivity();
        assertEquals(FolderDetailsActivity.class.getName(), stack.getComponent().getClassName());
        // Both cards open the same details activity but pass a different pageType: "0" for the
        // file stack with its absolute path, and "1" for a user folder passed by name.
        assertEquals("0", stack.getStringExtra("pageType"));
        assertEquals(new File(docs, "文件栈").getAbsolutePath(), stack.getStringExtra("filePath"));
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        idle();
        Intent folder = shadowOf(app).getNextStartedActivity();
        assertEquals("1", folder.getStringExtra("pageType"));
        assertEquals("Reports", folder.getStringExtra("fileName"));
    }

    /** After a reinstall: the file stack folder is on the phone before the first start; its card shows its size and opens it. */
    @Test
    public void fileStackAlreadyOnThePhoneOpensWithItsFiles() throws Exception {
        File stack = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "文件栈");
        // The folder and a 2048-byte file exist before the app starts, so the first start has to
        // pick up a folder that already holds content.
        stack.mkdirs();
        java.nio.file.Files.write(new File(stack, "kept.txt").toPath(), new byte[2048]);
        MainActivity main = MainScreenTest.startMain();
        RecyclerView list = page(home(main), LocalFileFragment.class).mBind.recyclerView;
        waitForCount(list, 5);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        // 2048 bytes is shown as "2KB", that is 2048 / 1024 with no space before the unit.
        assertEquals("2KB", ((TextView) card.findViewById(com.bratetra.app_base.R.id.file_size)).getText().toString());
        card.performClick();
        // The started activity is expected to be the folder details, and its list must reach one
        // row, the kept.txt written above.
        FolderDetailsActivity details = (FolderDetailsActivity) com.tool.mowner.dzone.NewUser.follow(300);
        waitForCount(details.mBind.recyclerView, 1);
    }

    @Test
    public void homeSwitchesPagesAndCreatesSecurityZoneFolder() throws Exception {
        MainActivity main = MainScreenTest.startMain();
        HomeFragment home = home(main);
        assertTrue(home.mBind.linLocalFile.isSelected());
        // security zone page
        home.mBind.linSecurityZone.performClick();
        idle();
        // Page index 1 is the security zone and 0 the local files, matching which of the two tabs
        // is selected.
        assertEquals(1, home.mBind.viewPager.getCurrentItem());
        assertTrue(home.mBind.linSecurityZone.isSelected());
        assertFalse(home.mBind.linLocalFile.isSelected());
        // a folder in the security zone
        createFolder(home, "Vault");
        assertEquals(main.getString(com.bratetra.app_base.R.string.创建成功), ShadowToast.getTextOfLatestToast());
        // Zone folders go under the app's private files directory in .folderName1, not under
        // Documents.
        assertTrue(new File(main.getFilesDir(), ".folderName1/Vault").isDirectory());
        // This name is refused with the same message as the file stack's name on the local page,
        // so the zone has a reserved name of its own.
        createFolder(home, "安全區");
        assertEquals(main.getString(com.bratetra.app_base.R.string.不可重复创建文件夹), ShadowToast.getTextOfLatestToast());
        // back to local files
        home.mBind.linLocalFile.performClick();
        idle();
        assertEquals(0, home.mBind.viewPager.getCurrentItem());
    }
}
