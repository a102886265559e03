/*
 * Runs the security zone's file jobs end to end from a fresh start, with a paused main looper that
 * the helpers drain between taps. Files go in through the local page's action cards, whose system
 * pickers are answered by hand, and come out again into the file stack under Documents. Encryption
 * and key checks call the same native methods the app uses, so results are verified on the files
 * themselves. row lays a list out at a fixed size and finds a child by its text, and dialog reads
 * the newest dialog's data binding, so each step depends on which dialog or list was shown last.
 */
package com.bratetra.main.fm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.appBase.JNIBridge;
import com.bratetra.appBase.bean.GroupBean;
import com.bratetra.appBase.bean.PersonBean;
import com.bratetra.appBase.util.OwnerSdkSafeCaller;
import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.DialogDeleteFileBinding;
import com.bratetra.app_base.databinding.DialogLightBinding;
import com.bratetra.app_base.databinding.DialogResetFileNameBinding;
import com.bratetra.app_base.databinding.DialogSelectFolderBinding;
import com.bratetra.app_base.databinding.DialogShareFolderBinding;
import com.bratetra.main.ac.MainActivity;
import com.bratetra.main.ac.PictureDetailsActivity;
import com.bratetra.main.databinding.DialogAddressBookSelectHomeBinding;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.tool.mowner.dzone.NewUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The security zone's jobs and opening a file from the start, as a new user goes: home pages, lists, dialogs, the key. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SecurityZoneFragmentTest {
    /**
     * An 11-digit member ID, used as the sender when a shared file is built for the user.
     */
    private static final String FRIEND = "90000000017";

    private MainActivity main;
    private HomeFragment home;

    private void start() throws Exception {
        main = NewUser.toMain();
        // The home is kept in a field because the card list, the zone page and the share button
        // are all reached through it.
        home = page(main.getSupportFragmentManager().getFragments(), HomeFragment.class);
    }

    private static <T extends Fragment> T page(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type);
    }

    private RecyclerView cards() throws InterruptedException {
        // The action rows the tests tap are items of the local page's list, which first has to
        // reach its five cards.
        return rows(page(home.getChildFragmentManager().getFragments(), LocalFileFragment.class).mBind.recyclerView, 5);
    }

    /** The user switches the home to the security zone. */
    private SecurityZoneFragment zone() throws InterruptedException {
        // The zone page is made current through its tab; the fragment is looked up after idling so
        // the switch has been processed.
        home.mBind.linSecurityZone.performClick();
        idle();
        return page(home.getChildFragmentManager().getFragments(), SecurityZoneFragment.class);
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Lists are diffed off the main thread: wait for the count. */
    private static RecyclerView rows(RecyclerView list, int count) throws InterruptedException {
        // Each round is a full idle of about 200 ms, so the wait lasts up to about 10 s before the
        // assert reports the count reached.
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() != count; i++) idle();
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    private static View row(RecyclerView list, String text) {
        // A 3000 px tall layout binds enough rows for these short lists; only laid-out children
        // are searched, so a row below that height would not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (NewUser.withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static void tap(View under, int text) throws InterruptedException {
        NewUser.withText(under, under.getContext().getString(text)).performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog's content holds one child, the bound layout; because of the unchecked cast,
        // the caller's declared binding type must match the dialog actually shown, or the
        // assignment throws a ClassCastException.
        return (T) DataBindingUtil.getBinding(((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The system picker the app opened answers with this file, or is backed out of (null). */
    private void answer(File picked) throws InterruptedException {
        // Idling first lets the app's startActivityForResult be recorded before it is taken.
        idle();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // A picked file answers RESULT_OK with its file Uri as data; null answers RESULT_CANCELED
        // with no data, as backing out of the picker would.
        shadowOf(main).receiveResult(asked.intent, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                picked == null ? null : new Intent().setData(Uri.fromFile(picked)));
        idle();
    }

    private static File file(File dir, String name, String text) throws Exception {
        // The directory is created first, so files can be put into public folders that do not
        // exist yet in a fresh run.
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private static String text(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private File zoneDir() {
        return new File(main.getFilesDir(), ".folderName1");
    }

    private static File stack() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "文件栈");
    }

    /** A file the user put into the zone before (input for the run). */
    private void inZone(String name, String text) throws Exception {
        File plain = file(main.getCacheDir(), name, text);
        // Encrypts a cache copy straight into the zone folder with .moopg appended, so a.txt
        // becomes a.txt.moopg; the assert requires the native call to return 0.
        assertEquals(0, OwnerSdkSafeCaller.appOwnerEncryptFileLocal(plain.getPath(), new File(zoneDir(), name + ".moopg").getPath()));
    }

    @Test
    public void photosAndFilesGoIntoTheZoneAndTheSourcesStay() throws Exception {
        start();
        File photo = file(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "beach.jpg", "jpeg");
        File doc = file(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "plan.txt", "the plan");
        row(cards(), main.getString(R.string.把图片拖入安全区)).performClick();
        answer(photo);
        assertEquals("已成功加密 1 張圖片", ShadowToast.getTextOfLatestToast());
        row(cards(), main.getString(R.string.选择文件)).performClick();
        answer(doc);
        assertEquals(main.getString(R.string.文件已拖入安全区), ShadowToast.getTextOfLatestToast());
        // the chooser backed out of puts nothing in
        ShadowToast.reset();
        row(cards(), main.getString(R.string.选择文件)).performClick();
        answer(null);
        assertEquals(0, ShadowToast.shownToastCount());

        // Two rows: the photo and the document each became one .moopg file in the zone, and the
        // cancelled pick added none.
        RecyclerView list = rows(zone().mBind.recyclerView, 2);
        assertNotNull(row(list, "beach.jpg.moopg"));
        // The type code asserted for this locally encrypted file differs from the 0xf2 that the
        // shared copy gets in the sharing test.
        assertEquals(0xf3, OwnerSdkSafeCaller.appOwnerFileType(new File(zoneDir(), "plan.txt.moopg").getPath()));
        // The sources keep their place and contents, so putting a file into the zone copies it
        // rather than moving it.
        assertEquals("the plan", text(doc));
        assertTrue(photo.exists());
    }

    @Test
    public void importsOwnAndSharedEncryptedFilesIntoTheFileStack() throws Exception {
        start();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File own = new File(downloads, "minutes.txt.moopg");
        assertEquals(0, OwnerSdkSafeCaller.appOwnerEncryptFileLocal(file(main.getCacheDir(), "minutes.txt", "kept minutes").getPath(), own.getPath()));
        // a friend shared this one to the user
        File offer = new File(downloads, "offer.txt.moopg");
        // Built with a recipient count of 1 and the user's own ID as that recipient, with FRIEND
        // passed as the sender.
        assertEquals(0, JNIBridge.appOwnerShareFileEncryptFileLocal(file(main.getCacheDir(), "offer.txt", "the offer").getPath(), offer.getPath(),
                1, new byte[][]{NewUser.USER_ID.getBytes(StandardCharsets.US_ASCII)}, FRIEND.getBytes(StandardCharsets.US_ASCII)));

        row(cards(), main.getString(R.string.选择加密文件)).performClick();
        answer(own);
        assertEquals(main.getString(R.string.解密成功并存入文件站), ShadowToast.getTextOfLatestToast());
        // Decrypting drops the .moopg suffix, so minutes.txt.moopg comes out as minutes.txt in the
        // file stack.
        assertEquals("kept minutes", text(new File(stack(), "minutes.txt")));

        row(cards(), main.getString(R.string.选择加密文件)).performClick();
        answer(offer);
        // A shared file needs a round trip with the key before it can be decrypted, so the toast
        // is checked only after that exchange.
        NewUser.follow(600); // 1030 to the key, its 1031 back
        assertEquals(main.getString(R.string.解密成功并存入文件站), ShadowToast.getTextOfLatestToast());
        assertEquals("the offer", text(new File(stack(), "offer.txt")));
        String records = MMKV.defaultMMKV().getString("shareFileFolder", "");
        // Importing a shared file is also recorded in the shareFileFolder JSON with recordType 1;
        // the sharing test looks for recordType 2 for a sent copy.
        assertTrue(records, records.contains("\"name\":\"offer.txt.moopg\"") && records.contains("\"recordType\":1"));

        // a file that is only named like an encrypted one
        row(cards(), main.getString(R.string.选择加密文件)).performClick();
        answer(file(downloads, "notes.moopg", "plain words"));
        // The .moopg name alone is not enough: this content is refused, and nothing named notes
        // reaches the stack.
        assertEquals("不支持的加密文件類型", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(stack(), "notes").exists());
    }

    @Test
    public void zoneSortsExportsMovesRenamesAndDeletes() throws Exception {
        start();
        inZone("a.txt", "short");
        inZone("b.txt", "a longer text");
        // The folder is made directly on disk so that the zone lists three rows, two files and one
        // folder.
        assertTrue(new File(zoneDir(), "Vault").mkdirs());
        SecurityZoneFragment zone = zone();
        View page = zone.mBind.getRoot();
        RecyclerView list = rows(zone.mBind.recyclerView, 3);
        // After sorting by size the folder comes first, then a.txt.moopg, whose plaintext "short"
        // is shorter than "a longer text".
        zone.mBind.tvSize.performClick(); // smallest first
        idle();
        // Finding a row lays the list out, so the child indices checked next are bound.
        row(list, "Vault");
        assertNotNull(NewUser.withText(list.getChildAt(0), "Vault"));
        assertNotNull(NewUser.withText(list.getChildAt(1), "a.txt.moopg"));

        // an action with nothing selected is refused; select all, then export the ciphertext of both
        row(list, "a.txt.moopg").performLongClick();
        idle();
        tap(page, R.string.删除);
        assertEquals(main.getString(R.string.请选择文件), ShadowToast.getTextOfLatestToast());
        tap(page, R.string.全选);
        // Select all picks the two files but not the Vault folder, so three rows give two
        // selections.
        assertEquals(2, zone.selectData.size());
        tap(page, R.string.密文汇出);
        // Ciphertext export copies the zone file's bytes unchanged into the file stack and keeps
        // the .moopg name.
        assertArrayEquals(Files.readAllBytes(new File(zoneDir(), "b.txt.moopg").toPath()), Files.readAllBytes(new File(stack(), "b.txt.moopg").toPath()));

        // plaintext export of one
        row(list, "a.txt.moopg").performLongClick();
        // Each later job starts a fresh selection with a long press and then a tap that selects
        // the row.
        row(list, "a.txt.moopg").performClick();
        tap(page, R.string.明文汇出);
        assertEquals("short", text(new File(stack(), "a.txt")));

        // move into the zone's folder, picked in the folder list
        row(list, "b.txt.moopg").performLongClick();
        row(list, "b.txt.moopg").performClick();
        tap(page, R.string.移动);
        DialogLightBinding move = dialog();
        // Tapping the destination field opens a second dialog listing the zone's folders; Vault is
        // confirmed there first, then the move itself is confirmed.
        move.etInputFileName.performClick();
        idle();
        DialogSelectFolderBinding folders = dialog();
        row(folders.recyclerView, "Vault").performClick();
        folders.tvConfirm.performClick();
        move.tvConfirm.performClick();
        idle();
        assertTrue(new File(zoneDir(), "Vault/b.txt.moopg").exists());

        // rename
        row(list, "a.txt.moopg").performLongClick();
        row(list, "a.txt.moopg").performClick();
        tap(page, R.string.重新命名);
        DialogResetFileNameBinding rename = dialog();
        // Only the base name is typed; the file keeps its .txt.moopg ending, so memo becomes
        // memo.txt.moopg.
        rename.edFileName.setText("memo");
        rename.tvConfirm.performClick();
        idle();
        assertTrue(new File(zoneDir(), "memo.txt.moopg").exists());

        // delete
        row(list, "memo.txt.moopg").performLongClick();
        row(list, "memo.txt.moopg").performClick();
        tap(page, R.string.删除);
        DialogDeleteFileBinding delete = dialog();
        // Confirming through tvDeleteCreate removes the file from disk, not only its row.
        delete.tvDeleteCreate.performClick();
        idle();
        assertFalse(new File(zoneDir(), "memo.txt.moopg").exists());
    }

    /** From the zone: tapping an encrypted text decrypts it for the viewer, which shows the text. */
    @Test
    public void openingATextShowsItInTheViewer() throws Exception {
        start();
        inZone("plan.txt", "see you at 9");
        RecyclerView list = rows(zone().mBind.recyclerView, 1);
        row(list, "plan.txt.moopg").performClick();
        // The tap opens PictureDetailsActivity even for text; its tv field holds the decrypted
        // text, which is trimmed before the comparison.
        assertTrue(NewUser.follow(300) instanceof PictureDetailsActivity);
        assertEquals("see you at 9", ((PictureDetailsActivity) NewUser.current).mBind.tv.getText().toString().trim());
    }

    @Test
    public void sharesAnEncryptedCopyWithUpToTenContacts() throws Exception {
        start();
        List<PersonBean> people = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            // Eleven contacts get 11-digit IDs: "9%010d" turns 9 into 90000000009. Only P0 to P2
            // are in the Team group.
            people.add(new PersonBean("P" + i, String.format("9%010d", i), i < 3 ? "Team" : "", "2026-12-01 10:00"));
        }
        MMKV.defaultMMKV().putString("personList", new Gson().toJson(people));
        MMKV.defaultMMKV().putString("groupList", new Gson().toJson(Collections.singletonList(new GroupBean("Team", "1", 0))));
        inZone("deal.txt", "terms");
        RecyclerView list = rows(zone().mBind.recyclerView, 1);
        DialogAddressBookSelectHomeBinding pick = pickFor(list, "deal");
        RecyclerView persons = rows(pick.recyclerViewPerson, 11);
        // Ten picks are accepted and the eleventh is refused, so the copy goes to ten people at
        // most.
        for (int i = 0; i < 10; i++) row(persons, "P" + i).performClick();
        // an eleventh is refused
        row(persons, "P10").performClick();
        assertEquals(main.getString(R.string.分享加密不能超过10人), ShadowToast.getTextOfLatestToast());
        pick.tvShareSubmit.performClick();
        idle();

        // The copy is written to the file stack with a name that starts with the typed name and an
        // underscore, here deal_, and exactly one is made.
        File[] copies = stack().listFiles((d, n) -> n.startsWith("deal_"));
        assertEquals(1, copies.length);
        String copy = copies[0].getPath();
        assertEquals(0xf2, OwnerSdkSafeCaller.appOwnerFileType(copy));
        // P9, the tenth pick, can read the copy's key with its ID, while P10, refused above,
        // cannot; a non-zero return marks the failure.
        assertEquals(0, JNIBridge.appOwnerParseSharedFileKey(copy, new byte[128], people.get(9).memberID.getBytes(StandardCharsets.US_ASCII)));
        assertNotEquals(0, JNIBridge.appOwnerParseSharedFileKey(copy, new byte[128], people.get(10).memberID.getBytes(StandardCharsets.US_ASCII)));
        assertTrue(MMKV.defaultMMKV().getString("shareFileFolder", "").contains("\"recordType\":2"));

        // again, for a group
        pick = pickFor(list, "team");
        pick.linSecurityZone.performClick();
        // The group list is reached through the picker's linSecurityZone view, and picking Team
        // shares with its members.
        row(rows(pick.recyclerViewGroup, 1), "Team").performClick();
        pick.tvShareSubmit.performClick();
        idle();
        String team = stack().listFiles((d, n) -> n.startsWith("team_"))[0].getPath();
        // P2 is in Team and can read the key; P3 has no group and cannot, so the group share
        // reaches only the members.
        assertEquals(0, JNIBridge.appOwnerParseSharedFileKey(team, new byte[128], people.get(2).memberID.getBytes(StandardCharsets.US_ASCII)));
        assertNotEquals(0, JNIBridge.appOwnerParseSharedFileKey(team, new byte[128], people.get(3).memberID.getBytes(StandardCharsets.US_ASCII)));
    }

    /** Select the zone's file, the home's share button, a name for the copy, then the contact picker. */
    private DialogAddressBookSelectHomeBinding pickFor(RecyclerView list, String name) throws InterruptedException {
        // Always selects deal.txt.moopg, the only zone file; the name argument only names the
        // shared copy.
        row(list, "deal.txt.moopg").performLongClick();
        idle();
        row(list, "deal.txt.moopg").performClick();
        // Selecting the file has to make the home's share button visible; the assert checks this
        // before the button is tapped.
        assertEquals(View.VISIBLE, home.mBind.tvShareBtn.getVisibility());
        home.mBind.tvShareBtn.performClick();
        idle();
        DialogShareFolderBinding share = dialog();
        share.etInputFileName.setText(name);
        share.tvSelect.performClick();
        idle();
        // The share dialog's select button opens the contact picker, which is now the latest
        // dialog.
        return dialog();
    }
}
