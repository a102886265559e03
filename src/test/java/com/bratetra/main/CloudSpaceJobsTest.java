package com.bratetra.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.app_base.R;
import com.bratetra.appBase.util.GlobalData;
import com.bratetra.appBase.util.VipClaimDialogManager;
import com.bratetra.appBase.util.VipExpiredDialogManager;
import com.bratetra.common.utils.LiveDataBus;
import com.bratetra.appBase.util.OwnerSdkSafeCaller;
import com.bratetra.main.ac.FolderDetailsActivity;
import com.bratetra.main.ac.MainActivity;
import com.bratetra.main.ac.WebViewActivity;
import com.bratetra.main.fm.CloudSpaceFragment;
import com.bratetra.main.fm.HomeFragment;
import com.bratetra.main.fm.LocalFileFragment;
import com.bratetra.main.fm.SecurityZoneFragment;
import com.bratetra.standin.KeyDevice;
import com.tool.mowner.dzone.NewUser;
import com.tool.mowner.dzone.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;

/** Cloud space from the program's start: a new user's own taps on the home screen, the key and its PIN. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CloudSpaceJobsTest {
    private String userId;
    private MainActivity main;
    private HomeFragment home;

    @After
    public void tearDown() {
        // what a new process would not keep
        GlobalData.getInstance().getIsCloudLogin().setValue(false);
        LiveDataBus.get().with("claimSuccess").setValue(false);
        VipClaimDialogManager.getInstance().reset();
        VipExpiredDialogManager.getInstance().clear();
    }

    /** A new user (a key of its own: the stand-in server keeps every user for the whole run) on the main screen. */
    private void start() throws Exception {
        // nanoTime % 9000000000 + 1000000000 always has ten digits, so the id always has eleven.
        // For example, a remainder of 123 gives "91000000123". The id also fits in a long for
        // Long.parseLong below.
        userId = "9" + (System.nanoTime() % 9000000000L + 1000000000L);
        main = NewUser.toMain(userId);
        // Returns the first fragment of that type, or fails the test when there is none.
        home = page(main.getSupportFragmentManager().getFragments(), HomeFragment.class);
    }

    private static <T extends Fragment> T page(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no page " + type);
    }

    /**
     * The tab pages are children of the home fragment, not of the activity.
     */
    private <T extends Fragment> T page(Class<T> type) {
        return page(home.getChildFragmentManager().getFragments(), type);
    }

    private static void tap(View v) throws Exception {
        assertTrue(v != null);
        v.performClick();
        // Each tap is followed by 400 ms of running, so its result is on screen before the next
        // step.
        NewUser.follow(400);
    }

    private static View dialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d.findViewById(id);
    }

    private String str(int id) {
        return main.getString(id);
    }

    /** The row at a position, with the list laid out as on a phone. */
    private static View row(RecyclerView list, int position) throws Exception {
        // Waits at most 50 × 50 ms for the adapter to reach the position. A row outside the
        // 720x1500 layout has no holder, so itemView would then throw.
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() <= position; i++) NewUser.follow(50);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1500);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The PIN typed into the check-PIN dialog. */
    private void pin(String pin) throws Exception {
        ((EditText) dialog(R.id.ed_pwd)).setText(pin);
        tap(NewUser.labelled(R.string.confirm));
    }

    /** Local files → "select file" → the system picker returns a file the user keeps in Download: its encrypted copy joins the zone. */
    private void intoZone(String name, String text) throws Exception {
        tap(home.mBind.linLocalFile);
        // Row 3 of the local-files list is the one that opens the system picker.
        tap(row(page(LocalFileFragment.class).mBind.recyclerView, 3));
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        // The picker's result is delivered by hand, as a file URI pointing into Download.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        NewUser.follow(400);
        // The encrypted copy must appear under .folderName1 in the files dir, with .moopg appended
        // to the original name.
        assertTrue(new File(main.getFilesDir(), ".folderName1/" + name + ".moopg").isFile());
    }

    /** Security zone: long press for select mode, pick the row, "upload to cloud space". */
    private SecurityZoneFragment uploadFromZone(int position) throws Exception {
        tap(home.mBind.linSecurityZone);
        SecurityZoneFragment zone = page(SecurityZoneFragment.class);
        // The long press only turns on select mode; the tap after it picks the row.
        row(zone.mBind.recyclerView, position).performLongClick();
        NewUser.follow(100);
        tap(row(zone.mBind.recyclerView, position));
        tap(NewUser.withText(zone.getView(), str(R.string.上传至云空间)));
        // Gives the upload, or the login prompt it raises, a second to show.
        NewUser.follow(1000);
        return zone;
    }

    /** Not in the cloud yet: the login prompt, the PIN, a press on the key, and, for a new user, the free trial offered. */
    private void logInClaimingTheTrial() throws Exception {
        tap(NewUser.labelled(R.string.登入云空间));
        pinPressAndClaim();
        // Only a cloud login that succeeded makes the flag true.
        assertTrue(GlobalData.getInstance().getIsCloudLogin().getValue());
    }

    /** The PIN, a press on the key, and the trial offered to a new user, claimed. */
    private void pinPressAndClaim() throws Exception {
        pin(NewUser.PIN);
        KeyDevice.find(NewUser.MAC).pressKey();
        NewUser.follow(800);
        tap(NewUser.labelled(R.string.领取));
        NewUser.follow(800);
        // The toast confirms the claim went through before the caller goes on.
        assertEquals(str(R.string.领取成功), ShadowToast.getTextOfLatestToast());
    }

    private CloudSpaceFragment cloudTab() throws Exception {
        tap(home.mBind.linCloudFile);
        NewUser.follow(600);
        return page(CloudSpaceFragment.class);
    }

    private static int count(CloudSpaceFragment cloud) {
        return cloud.mBind.recyclerView.getAdapter().getItemCount();
    }

    private static String name(CloudSpaceFragment cloud, int position) throws Exception {
        return ((TextView) row(cloud.mBind.recyclerView, position).findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void uploadFromTheSecurityZone() throws Exception {
        start();
        intoZone("plan.txt", "the plan");
        // Not logged in yet, so this upload only brings up the login prompt.
        uploadFromZone(0);
        logInClaimingTheTrial();
        uploadFromZone(0); // still selected: the upload goes through
        assertEquals("上傳成功", ShadowToast.getTextOfLatestToast());
        CloudSpaceFragment cloud = cloudTab();
        assertEquals(1, count(cloud));
        assertEquals("plan.txt.moopg", name(cloud, 0));

        // the same name again: the server says duplicate; an empty new name is refused, then a name is given
        uploadFromZone(0);
        // Tapped with the name field still empty, so a toast asks for a name.
        tap(NewUser.labelled(R.string.重新命名));
        assertEquals(str(R.string.请输入新文件名), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog(R.id.et_new_name)).setText("plan2");
        tap(NewUser.labelled(R.string.重新命名));
        NewUser.follow(800);
        // Both uploads count, the renamed one and the first.
        assertEquals(2, count(cloud)); // the record saved, the cloud list refreshed
        assertEquals("plan2.txt.moopg", name(cloud, 0));

        // a file over 2 GB in the zone is not uploaded
        try (RandomAccessFile big = new RandomAccessFile(new File(main.getFilesDir(), ".folderName1/film.mp4.moopg"), "rw")) {
            // 2 × 1024³ + 1 = 2147483649 bytes, one byte over the 2 GB limit.
            big.setLength(2L * 1024 * 1024 * 1024 + 1);
        }
        tap(home.mBind.linSecurityZone);
        SecurityZoneFragment zone = page(SecurityZoneFragment.class);
        // The big file may sort before or after plan.txt.moopg, so its row is looked up.
        int at = NewUser.withText(row(zone.mBind.recyclerView, 0), "film.mp4.moopg") != null ? 0 : 1;
        uploadFromZone(at);
        assertEquals("超過2G的文件無法上傳", ShadowToast.getTextOfLatestToast());
        // The refused file adds nothing; the cloud list still holds two.
        assertEquals(2, count(cloudTab()));
    }

    @Test
    public void uploadFromFolderDetails() throws Exception {
        start();
        // a folder in the zone with a file the user put there before (input for the run)
        File vault = new File(main.getFilesDir(), ".folderName1/Vault");
        assertTrue(vault.mkdirs());
        File plain = new File(main.getCacheDir(), "deed.txt");
        Files.write(plain.toPath(), "the deed".getBytes());
        // The test expects the call to return 0 before going on.
        assertEquals(0, OwnerSdkSafeCaller.appOwnerEncryptFileLocal(plain.getPath(), new File(vault, "deed.txt.moopg").getPath()));
        tap(home.mBind.linSecurityZone);
        tap(row(page(SecurityZoneFragment.class).mBind.recyclerView, 0));
        // Opening the folder starts a new screen, taken from NewUser.current.
        FolderDetailsActivity details = (FolderDetailsActivity) NewUser.current;
        View screen = details.getWindow().getDecorView();

        // select the file, upload: the login prompt, the key, the trial; then upload again
        row(details.mBind.recyclerView, 0).performLongClick();
        tap(row(details.mBind.recyclerView, 0));
        tap(NewUser.withText(screen, str(R.string.一键上传云空间)));
        logInClaimingTheTrial();
        tap(NewUser.withText(screen, str(R.string.一键上传云空间)));
        NewUser.follow(1000);
        assertEquals("上傳成功", ShadowToast.getTextOfLatestToast());

        // the same name again, all the folder's files after a confirm: the rename offered is turned down
        tap(NewUser.withText(screen, str(R.string.一键上传云空间)));
        // Uploading the whole folder asks for confirmation first. The duplicate name then offers a
        // rename, which is turned down.
        tap(NewUser.labelled(R.string.上传至云空间));
        NewUser.follow(600);
        tap(NewUser.labelled(R.string.取消上传));
        assertEquals("文件 deed.txt.moopg 已取消上傳", ShadowToast.getTextOfLatestToast());

        details.onBackPressed();
        NewUser.follow(400);
        CloudSpaceFragment cloud = cloudTab();
        // The cancelled duplicate adds nothing to the cloud.
        assertEquals(1, count(cloud));
        assertEquals("deed.txt.moopg", name(cloud, 0));
    }

    @Test
    public void listSearchDownloadDeleteExitAndLogInAgain() throws Exception {
        start();
        intoZone("notes.txt", "my notes");
        uploadFromZone(0);
        logInClaimingTheTrial();
        uploadFromZone(0);
        CloudSpaceFragment cloud = cloudTab();
        assertEquals(str(R.string.体验期), cloud.mBind.tvSubsequent.getText().toString());
        assertEquals(1, count(cloud));

        // search as one types
        cloud.mBind.etSearch.setText("zzz");
        NewUser.follow(400);
        assertEquals(0, count(cloud));
        cloud.mBind.etSearch.setText("");
        NewUser.follow(400);
        assertEquals(1, count(cloud));

        // download all into the security zone: the zone's copy is overwritten with the cloud's bytes
        File copy = new File(main.getFilesDir(), ".folderName1/notes.txt.moopg");
        byte[] sealed = Files.readAllBytes(copy.toPath());
        // The local copy is emptied, so the byte comparison below can only pass if the download
        // wrote the cloud's bytes.
        Files.write(copy.toPath(), new byte[0]);
        tap(NewUser.withText(cloud.getView(), str(R.string.一键下载到安全区)));
        tap(NewUser.labelled(R.string.下载到安全区));
        NewUser.follow(1000);
        assertEquals(String.format(str(R.string.文件已覆盖), "notes.txt.moopg"), ShadowToast.getTextOfLatestToast());
        assertTrue(java.util.Arrays.equals(sealed, Files.readAllBytes(copy.toPath())));

        // delete: select mode with nothing picked is refused, then one picked
        row(cloud.mBind.recyclerView, 0).performLongClick();
        // In select mode with nothing picked, delete is refused with a toast.
        tap(cloud.mBind.tvDelete);
        assertEquals(str(R.string.请选择文件), ShadowToast.getTextOfLatestToast());
        tap(row(cloud.mBind.recyclerView, 0));
        tap(cloud.mBind.tvDelete);
        NewUser.follow(800);
        assertEquals(0, count(cloud));

        // exit: the home goes back to the local files
        tap(NewUser.withText(cloud.getView(), str(R.string.中断连接)));
        assertFalse(GlobalData.getInstance().getIsCloudLogin().getValue());
        // After leaving the cloud, the home shows page 0, the local files.
        assertEquals(0, home.mBind.viewPager.getCurrentItem());

        // log in again on the cloud tab: a wrong PIN first, then the right one and a press
        cloud = cloudTab();
        assertEquals(View.VISIBLE, cloud.mBind.tvEmpty.getVisibility());
        tap(cloud.mBind.tvEmpty);
        // 1357 is not the user's PIN, so a wrong-PIN toast is expected.
        pin("1357");
        assertEquals(str(R.string.密码错误), ShadowToast.getTextOfLatestToast());
        tap(cloud.mBind.tvEmpty);
        pin(NewUser.PIN);
        KeyDevice.find(NewUser.MAC).pressKey();
        NewUser.follow(800);
        assertTrue(GlobalData.getInstance().getIsCloudLogin().getValue());
        // The file was deleted above, so after logging in again the list is empty.
        assertEquals(View.VISIBLE, cloud.mBind.llEmpty.getVisibility());
    }

    /** For a new key from the cloud tab: the PIN, a press on the key, the trial offered and claimed; then an upload from the zone, listed and downloaded there. */
    @Test
    public void newKeyClaimsTheTrialFromTheCloudTab() throws Exception {
        start();
        CloudSpaceFragment cloud = cloudTab();
        tap(cloud.mBind.tvEmpty);
        pinPressAndClaim();
        TextView plan = cloud.mBind.tvSubsequent; // set once the user info that follows the claim arrives
        assertEquals(str(R.string.体验期), NewUser.until(() -> plan.getText().length() > 0 ? plan.getText().toString() : null));

        intoZone("trip.txt", "the trip");
        uploadFromZone(0);
        assertEquals("上傳成功", ShadowToast.getTextOfLatestToast());
        cloud = cloudTab();
        assertEquals(1, count(cloud));
        assertEquals("trip.txt.moopg", name(cloud, 0));
        tap(NewUser.withText(cloud.getView(), str(R.string.一键下载到安全区)));
        tap(NewUser.labelled(R.string.下载到安全区));
        NewUser.follow(1000);
        assertEquals(String.format(str(R.string.文件已覆盖), "trip.txt.moopg"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void packagesForAPaidPlanAndIdleLogout() throws Exception {
        start();
        intoZone("a.txt", "a");
        uploadFromZone(0);
        logInClaimingTheTrial();
        CloudSpaceFragment cloud = cloudTab();
        // a trial has no package list
        Dialog before = ShadowDialog.getLatestDialog();
        tap(cloud.mBind.tvSubsequent);
        assertSame(before, ShadowDialog.getLatestDialog());

        StandInServer.grantPaidPlan(Long.parseLong(userId), "1年", 365, 50); // bought outside the app
        // Leaving the cloud tab and coming back makes it show the new plan.
        tap(home.mBind.linLocalFile);
        cloud = cloudTab();
        assertEquals(str(R.string.后续套餐), cloud.mBind.tvSubsequent.getText().toString());
        tap(cloud.mBind.tvSubsequent);
        NewUser.follow(400);
        assertNotSame(before, ShadowDialog.getLatestDialog());
        RecyclerView orders = NewUser.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        assertEquals(1, orders.getAdapter().getItemCount());
        // Closes the package dialog before the idle wait.
        tap(dialog(com.bratetra.main.R.id.tv_out));

        // thirty minutes without a touch: logged out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertFalse(GlobalData.getInstance().getIsCloudLogin().getValue());
        assertEquals(str(R.string.云空间长时间未操作已退出), ShadowToast.getTextOfLatestToast());
        // back on the local page, its create button opens its dialog
        Dialog shown = ShadowDialog.getLatestDialog();
        // The create button must open a new dialog, so the local page responds after the logout.
        tap(home.mBind.tvCreate);
        assertNotSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void expiredTrialLeadsToTheRenewalPage() throws Exception {
        start();
        intoZone("b.txt", "b");
        uploadFromZone(0);
        logInClaimingTheTrial();
        cloudTab();
        StandInServer.endMembership(Long.parseLong(userId)); // the trial's days run out
        tap(home.mBind.linLocalFile);
        cloudTab();
        // the expired dialog can't be sent away with Back
        Dialog expired = ShadowDialog.getLatestDialog();
        // Both halves of the Back key are sent, and the dialog must still be showing afterwards.
        expired.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        expired.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(expired.isShowing());
        tap(NewUser.labelled(R.string.去获取));
        NewUser.follow(800);
        // Tapping through to renewal also ends the cloud login.
        assertFalse(GlobalData.getInstance().getIsCloudLogin().getValue());
        assertTrue(NewUser.current instanceof WebViewActivity);
        assertTrue(NewUser.current.getIntent().getStringExtra("url").endsWith("/page/xinquanyi"));
    }
}
