package com.bratetra.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;


import com.bratetra.main.ac.MainActivity;
import com.tencent.mmkv.MMKV;
import com.tool.mowner.dzone.host.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;

/** From the start, a new user who logs in with the key reaches the main screen with its tabs and storage roots. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainScreenTest {

    /**
     * Walks the whole new-user path from the start to the main screen; the test below and its
     * checks rely on that state being reached.
     */
    static MainActivity startMain() throws Exception {
        return com.tool.mowner.dzone.NewUser.toMain();
    }

    @Test
    public void startReachesMainWithTabsAndStorageRoots() throws Exception {
        MainActivity main = startMain();
        File docs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        assertTrue(new File(docs, "文件栈").isDirectory());
        assertTrue(new File(docs, "folderName").isDirectory());
        assertTrue(new File(main.getFilesDir(), ".folderName1").isDirectory());
        // The file stack's absolute path is stored under "folderPath". The "" default makes a
        // missing value fail the comparison instead of throwing.
        assertEquals(new File(docs, "文件栈").getAbsolutePath(), MMKV.defaultMMKV().getString("folderPath", ""));

        LinearLayout root = (LinearLayout) main.mBind.getRoot();
        // The tab bar is the root layout's last child. Adding a view after it breaks this lookup.
        ViewGroup tabBar = (ViewGroup) root.getChildAt(root.getChildCount() - 1);
        assertEquals(4, tabBar.getChildCount());
        assertTrue(tabBar.getChildAt(0).isSelected());
        // the tab bar follows MainVm's tab index, which the pager's page changes set
        main.getViewModel().initHomeTab(1);
        assertTrue(tabBar.getChildAt(1).isSelected());
        assertTrue(!tabBar.getChildAt(0).isSelected());
        main.getViewModel().initHomeTab(0);
        // Back on tab 0 so the screenshot shows the first tab.
        Launcher.screenshot(main, "main");
        // a language switch restarts the screen: its fragments' views are torn down and made again
        main.recreate();
        // In paused looper mode the recreate only runs when the main looper is idled. An error
        // while the views are rebuilt fails the test here.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
