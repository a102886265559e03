/*
 * Drives a new user from launch to the main screen with NewUser, then opens the version screen
 * from the mine tab. It checks the version button twice. With nothing newer published, the check
 * shows the current version in a toast. After two releases are published through StandInServer, it
 * offers the newer one in a dialog, and that dialog's upgrade button starts a view intent for the
 * release page.
 */
package com.bratetra.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bratetra.app_base.R;
import com.bratetra.main.ac.MainActivity;
import com.bratetra.mine.ac.VersionActivity;
import com.tool.mowner.dzone.NewUser;
import com.tool.mowner.dzone.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** From the start: the mine tab's version row, the check against the server's releases, the newer one offered and opened. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VersionCheckTest {

    @Test
    public void checkOffersAPublishedNewerReleaseAndOpensIt() throws Exception {
        MainActivity main = NewUser.toMain();
        LinearLayout root = (LinearLayout) main.mBind.getRoot();
        ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(3).performClick();
        // follow runs the main looper and builds any activity the app started in its own package,
        // so the click's effects take place.
        NewUser.follow(200);
        NewUser.withText(main.getWindow().getDecorView(), main.getString(R.string.tv_version)).performClick();
        // until polls for up to fifteen seconds and then returns whatever the supplier gives, so a
        // missing screen surfaces as a null here.
        Activity version = NewUser.until(() -> NewUser.current instanceof VersionActivity ? NewUser.current : null);
        // The expected text assumes the app reports version 1.0.12; changing the version name
        // breaks this and the later offer.
        String current = main.getString(R.string.version_now) + " V1.0.12";

        // nothing newer published: the current version is told
        ShadowToast.reset();
        NewUser.withText(version.getWindow().getDecorView(), main.getString(R.string.check_version)).performClick();
        // Waits for a toast, since the check answers asynchronously.
        assertEquals(current, NewUser.until(ShadowToast::getTextOfLatestToast));

        String url = "http://" + System.getProperty("dzone.host") + "/page/release-1.0.13";
        // Release 1.0.11 is older than 1.0.12 and 1.0.13 is newer, so only 1.0.13 is expected in
        // the offer below.
        StandInServer.publishRelease("1.0.11", "older", url);
        StandInServer.publishRelease("1.0.13", "faster sync", url);
        NewUser.withText(version.getWindow().getDecorView(), main.getString(R.string.check_version)).performClick();
        // Waits until the latest dialog is both present and showing.
        Dialog offer = NewUser.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        // The offer shows the version and its notes on two lines of one text view.
        assertTrue(NewUser.withText(offer.getWindow().getDecorView(), "V1.0.13\nfaster sync") != null);
        NewUser.withText(offer.getWindow().getDecorView(), main.getString(R.string.去升级)).performClick();
        // Nothing calls follow or until between the click and this read; both dequeue started
        // intents, so the view intent would be lost.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(url, opened.getDataString());
    }
}
