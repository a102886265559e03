/*
 * Starts the app with Launcher and checks the first-run consent dialog. The dialog ignores touches
 * outside it, and its two links open UserPrivActivity. Confirming stores "1" under isFistOpen in
 * MMKV, creates the "high" notification channel, and later shows the connect button. A launch with
 * the flag already set shows no dialog. Cancelling calls System.exit(0), which is caught here,
 * finishes the splash and leaves the flag unset.
 */
package com.tool.mowner.dzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;

import com.bratetra.app_base.databinding.DialogYsAndUserBinding;
import com.tencent.mmkv.MMKV;
import com.tool.mowner.dzone.databinding.ActivitySplashBinding;
import com.tool.mowner.dzone.host.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import androidx.databinding.DataBindingUtil;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SplashActivityTest {

    /**
     * Reads the data binding of the first child in the content view of the latest showing dialog.
     */
    private static DialogYsAndUserBinding consent() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no consent dialog", dialog);
        assertTrue(dialog.isShowing());
        return DataBindingUtil.getBinding(((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void firstLaunchAsksConsentAndConfirmShowsTheConnectButton() throws Exception {
        Activity splash = Launcher.start(300);
        assertTrue(splash instanceof SplashActivity);
        DialogYsAndUserBinding consent = consent();
        // a touch beside the dialog does not close it
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An ACTION_UP at negative coordinates lies outside the dialog's window.
        dialog.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, -50, -50, 0));
        assertTrue(dialog.isShowing());

        // the agreement and the policy each open their own page
        consent.userBtn.performClick();
        // Only the intent is checked here; the agreement page is not built, and it must not carry
        // a true policy extra.
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(UserPrivActivity.class.getName(), page.getComponent().getClassName());
        assertFalse(page.getBooleanExtra("policy", false));
        consent.policyBtn.performClick();
        Intent policy = shadowOf(splash).getNextStartedActivity();
        UserPrivActivity policyPage = org.robolectric.Robolectric.buildActivity(UserPrivActivity.class, policy).setup().get();
        assertEquals(policyPage.getString(com.bratetra.app_base.R.string.隐私政策), policyPage.mBind.tvMessage111.getText().toString());

        consent.tvConfirm.performClick();
        // The default "0" stands for an unset flag.
        assertEquals("1", MMKV.defaultMMKV().getString("isFistOpen", "0"));
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertNotNull("push not started", nm.getNotificationChannel("high"));

        ActivitySplashBinding bind = ((SplashActivity) splash).mBind;
        assertEquals(View.GONE, bind.linConnect.getVisibility());
        // The button appears after a delay, so the main looper is idled every 50 ms for up to
        // three seconds.
        long end = System.currentTimeMillis() + 3000;
        while (bind.linConnect.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, bind.linConnect.getVisibility());
        assertEquals(View.GONE, bind.tvSlogan.getVisibility());
    }

    @Test
    public void laterLaunchesAskNoMoreAndCancelEndsTheApp() throws Exception {
        // MMKV has to be initialized before the flag can be written ahead of launch.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MMKV.defaultMMKV().putString("isFistOpen", "1");
        Launcher.start(300);
        assertNull(ShadowDialog.getLatestDialog());

        // Removing the flag makes the next launch in this test ask again.
        MMKV.defaultMMKV().remove("isFistOpen");
        Activity splash = Launcher.start(300);
        DialogYsAndUserBinding consent = consent();
        SecurityManager before = System.getSecurityManager();
        int[] status = {-1};
        // checkPermission allows everything, so restoring the old manager still works; checkExit
        // records the code and throws, so the exit does not stop the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission perm) { }
            @Override public void checkExit(int code) { status[0] = code; throw new SecurityException("exit"); }
        });
        try {
            consent.tvCancel.performClick();
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally so other tests run without this manager.
            System.setSecurityManager(before);
        }
        assertEquals(0, status[0]);
        assertTrue(splash.isFinishing());
        // Cancelling must not store the consent flag.
        assertEquals("0", MMKV.defaultMMKV().getString("isFistOpen", "0"));
    }
}
