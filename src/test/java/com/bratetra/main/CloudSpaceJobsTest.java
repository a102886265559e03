package com.bratetra.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.bratetra.app_base.R;
import com.bratetra.appBase.JNIBridge;
import com.bratetra.appBase.resp.java.JResponseHttp;
import com.bratetra.appBase.util.GlobalData;
import com.bratetra.common.utils.ActicityUtils;
import com.bratetra.main.ac.WebViewActivity;
import com.bratetra.main.databinding.FragmentCloudSpaceBinding;
import com.bratetra.main.fm.CloudSpaceFragment;
import com.bratetra.main.vm.MainVm;
import com.bratetra.standin.KeyDevice;
import com.inuker.bluetooth.library.BluetoothBean;
import com.inuker.bluetooth.library.BluetoothUtils;
import com.syrovio.lib_http.http.BaseCallBack;
import com.tencent.mmkv.MMKV;
import com.tool.mowner.dzone.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Cloud space (M12, M13, M15): a user logged in on a connected key, as login leaves it, opens the cloud tab. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CloudSpaceJobsTest {
    private static final String MAC = "C0:20:00:00:00:01";
    private String userId;
    private KeyDevice key;
    private AppCompatActivity host;
    private CloudSpaceFragment cloud;
    private final List<String> received = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        userId = "9" + (System.nanoTime() % 9000000000L + 1000000000L);
        key = KeyDevice.add(new KeyDevice(MAC, "MOwner 01", userId, false));
        key.pin = "2468";
        MMKV.defaultMMKV().putString("userId", userId);
        // the key connected and its session open, as the login screen leaves it
        BluetoothUtils.initBluetoothClient(app);
        BluetoothUtils.setBluetoothBean(new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb", MAC));
        BluetoothUtils.setListence(new BluetoothUtils.BluetoothMessageListence() {
            @Override
            public void onReciveMsg(String message) {
                received.add(message.replace(" ", "").toUpperCase());
            }

            @Override
            public void onConnectedChange(int status) {
            }
        });
        BluetoothUtils.setQueryStateListen(state -> {
            byte[] out = new byte[98];
            if (state == 0 && JNIBridge.appKeyExchangeData1(out) == 0) {
                BluetoothUtils.sendData(("1001" + hex(out)).toUpperCase());
            }
        });
        BluetoothUtils.getInstance().connect(MAC, (code, profile) -> BluetoothUtils.openNotify());
        idle(100);
        BluetoothUtils.setQueryStateListen(state -> { });
        byte[] proof = new byte[16];
        JNIBridge.appKeyExchangeVerify2(unhex(received.get(0).substring(4)), proof);
        BluetoothUtils.sendData(("1004" + hex(proof)).toUpperCase());
        idle(50);
        JNIBridge.appVerifySuccess();
        BluetoothUtils.sendData("1007");
        idle(50);
        BluetoothUtils.sendData("1022");
        idle(50);

        org.robolectric.android.controller.ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        c.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        host = c.setup().get();
        ActicityUtils.getAppManager().addActivity(host);
        cloud = new CloudSpaceFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cloud).commitNow();
        cloud.onClickGetData(); // the home screen's cloud tab
        idle(50);
    }

    @After
    public void tearDown() {
        GlobalData.getInstance().getIsCloudLogin().setValue(false);
        KeyDevice.removeAll();
    }

    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    private static String hex(byte[] b) {
        return BluetoothUtils.bytesToHex(b).replace(" ", "");
    }

    private static byte[] unhex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    private FragmentCloudSpaceBinding bind() {
        return (FragmentCloudSpaceBinding) androidx.databinding.DataBindingUtil.getBinding(cloud.getView());
    }

    /** The bottom bar's download (1) and exit (2) buttons, which carry no id. */
    private void action(int n) {
        ((android.view.ViewGroup) bind().tvDelete.getParent()).getChildAt(n + 1).performClick();
        idle(300);
    }

    private MainVm vm() {
        return new androidx.lifecycle.ViewModelProvider(host).get(MainVm.class);
    }

    private static <T extends View> T dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog.findViewById(id);
    }

    private void claimTrial() {
        JResponseHttp.instance().memberPickup(userId, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data) {
            }
        });
        idle(300);
    }

    /** Action 6, the PIN on the key, the press: the cloud space opens. */
    private void logIn(String pin) {
        bind().tvEmpty.performClick();
        ((EditText) dialogView(R.id.ed_pwd)).setText(pin);
        dialogView(R.id.tv_confirm).performClick();
        idle(300);
    }

    @Test
    public void m12LogInWithTheKeyListsTheFilesAndExits() {
        // no membership yet: the key accepts the PIN but the server gives no cloud credentials
        logIn("2468");
        key.pressKey();
        idle(800);
        assertFalse(Boolean.TRUE.equals(GlobalData.getInstance().getIsCloudLogin().getValue()));
        assertEquals(View.VISIBLE, bind().tvEmpty.getVisibility());

        claimTrial();
        logIn("1357");
        assertEquals(cloud.getString(R.string.密码错误), ShadowToast.getTextOfLatestToast());
        assertFalse(Boolean.TRUE.equals(GlobalData.getInstance().getIsCloudLogin().getValue()));

        logIn("2468");
        key.pressKey();
        idle(800);
        assertTrue(GlobalData.getInstance().getIsCloudLogin().getValue());
        assertEquals(View.VISIBLE, bind().llEmpty.getVisibility());
        assertEquals(cloud.getString(R.string.体验期), bind().tvSubsequent.getText().toString());
        assertEquals(0, bind().recyclerView.getAdapter().getItemCount());

        action(2); // exit
        assertFalse(GlobalData.getInstance().getIsCloudLogin().getValue());
        assertEquals(View.VISIBLE, bind().tvEmpty.getVisibility());
    }

    private void loggedIn() {
        claimTrial();
        logIn("2468");
        key.pressKey();
        idle(800);
        assertTrue(GlobalData.getInstance().getIsCloudLogin().getValue());
    }

    /** The security zone's upload (SecurityZoneFragment.uploadFilesWithManager): permission, COS, record, refresh. */
    private void upload(java.io.File file) {
        MainVm vm = vm();
        com.bratetra.appBase.util.FileUploadManager manager = new com.bratetra.appBase.util.FileUploadManager(host,
                com.bratetra.appBase.util.COSTransferManager.getInstance(host), userId);
        java.util.List<com.bratetra.appBase.bean.FileBean> files = new ArrayList<>();
        files.add(new com.bratetra.appBase.bean.FileBean(file.getName(), file.getPath(), "moopg", file.length() + "B", ""));
        manager.uploadFiles(files, new com.bratetra.common.dialog.LoadingDialog(host),
                (uid, fileBytes, fileName, callback) -> vm.uploadPermission(uid, fileBytes, fileName, result -> {
                    callback.onResult(result);
                    return null;
                }),
                uploaded -> vm.saveUpFiles(uploaded, userId, result -> {
                    com.bratetra.common.utils.LiveDataBus.get().with("cloud_space_refresh").postValue(true);
                    return null;
                }));
        idle(800);
    }

    private View row(int i) {
        androidx.recyclerview.widget.RecyclerView list = bind().recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        return list.getChildAt(i);
    }

    @Test
    public void m13UploadThenDownloadAndDelete() throws Exception {
        loggedIn();
        java.io.File zone = new java.io.File(com.bratetra.appBase.util.FileMoveUtil.getHiddenFolderPath(host, ".folderName1"));
        zone.mkdirs();
        java.io.File note = new java.io.File(zone, "plan.moopg");
        java.nio.file.Files.write(note.toPath(), "sealed bytes".getBytes());
        upload(note);
        assertEquals(1, bind().recyclerView.getAdapter().getItemCount());
        assertEquals("plan.moopg", ((android.widget.TextView) row(0).findViewById(R.id.textView)).getText().toString());

        // the same name again: the server says duplicate, the rename dialog asks for a new name
        upload(note);
        ((EditText) dialogView(R.id.et_new_name)).setText("plan2");
        dialogView(R.id.tv_confirm).performClick();
        idle(800);
        assertEquals(2, bind().recyclerView.getAdapter().getItemCount());

        // download all into the security zone
        assertTrue(note.delete());
        action(1);
        dialogView(R.id.tv_delete_create).performClick();
        idle(1000);
        assertEquals("sealed bytes", new String(java.nio.file.Files.readAllBytes(note.toPath())));

        // delete needs a selection: long press for select mode, pick one, delete
        row(0).performLongClick();
        bind().tvDelete.performClick();
        assertEquals(cloud.getString(R.string.请选择文件), ShadowToast.getTextOfLatestToast());
        row(0).performClick();
        bind().tvDelete.performClick();
        idle(800);
        assertEquals(1, bind().recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void m15ExpiredMembershipRefusesDownloadAndOpensTheRenewalPage() throws Exception {
        loggedIn();
        StandInServer.endMembership(Long.parseLong(userId));
        cloud.onClickGetData(); // the tab chosen again: user info shows the membership ended
        idle(500);
        dialogView(R.id.tv_confirm).performClick();
        idle(500);
        assertFalse(GlobalData.getInstance().getIsCloudLogin().getValue());
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/page/xinquanyi"));
    }

    @Test
    public void m12PackagesOnlyForAPaidPlanAndIdleLogout() throws Exception {
        loggedIn();
        Dialog before = ShadowDialog.getLatestDialog();
        bind().tvSubsequent.performClick(); // a trial has no package list
        idle(300);
        assertTrue(ShadowDialog.getLatestDialog() == before);

        StandInServer.grantPaidPlan(Long.parseLong(userId), "1年", 365, 50); // bought outside the app
        cloud.onClickGetData();
        idle(500);
        assertEquals(cloud.getString(R.string.后续套餐), bind().tvSubsequent.getText().toString());
        bind().tvSubsequent.performClick();
        idle(500);
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView)
                ((android.view.ViewGroup) dialogView(com.bratetra.main.R.id.tv_out).getParent()).getChildAt(1);
        assertEquals(1, list.getAdapter().getItemCount());
        dialogView(com.bratetra.main.R.id.tv_out).performClick();

        // thirty minutes without a touch: logged out
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(30));
        assertFalse(GlobalData.getInstance().getIsCloudLogin().getValue());
        assertEquals(cloud.getString(R.string.云空间长时间未操作已退出), ShadowToast.getTextOfLatestToast());
    }
}
