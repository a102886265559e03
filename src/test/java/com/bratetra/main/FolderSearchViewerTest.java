/*
 * Robolectric tests start the app fresh and drive it through the home tab, checking folder
 * details, search and the file viewer. Each test builds its own files with reportsAndVault or
 * openReports, then clicks views and dialogs, with a NewUser.follow call after each step; where a
 * step opens a screen, the call's result is cast to that activity. Two helpers carry most of the
 * flow: list lays a RecyclerView out so its row holders exist, and dialog reads the binding of
 * whichever dialog is newest. A dialog's binding must therefore be taken before the next dialog
 * opens. Results are checked in files under public Documents and the app's files dir, in toasts,
 * and in started intents.
 */
package com.bratetra.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.DialogDeleteFileBinding;
import com.bratetra.app_base.databinding.DialogLightBinding;
import com.bratetra.app_base.databinding.DialogResetFolderNameBinding;
import com.bratetra.app_base.databinding.DialogShareFolderBinding;
import com.bratetra.main.databinding.DialogAddressBookSelectHomeBinding;
import com.bratetra.appBase.JNIBridge;
import com.bratetra.appBase.util.OwnerSdkSafeCaller;
import com.tencent.mmkv.MMKV;
import com.bratetra.app_base.databinding.DialogMoveBinding;
import com.bratetra.app_base.databinding.DialogSelectFolderBinding;
import com.bratetra.main.ac.FolderDetailsActivity;
import com.bratetra.main.ac.PictureDetailsActivity;
import com.bratetra.main.ac.SearchActivity;
import com.bratetra.main.ac.MainActivity;
import com.bratetra.main.fm.HomeFragment;
import com.bratetra.main.fm.LocalFileFragment;
import com.bratetra.main.fm.SecurityZoneFragment;
import com.tool.mowner.dzone.NewUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Folder details, search, the file viewer: from the start, through the home tab's own views. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FolderSearchViewerTest {

    /**
     * Returns the first fragment of the requested type and fails the test if none is present. The
     * caller chooses the list: the activity's fragments for the home tab, or the home tab's child
     * fragments for its pages.
     */
    private static <T extends Fragment> T page(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no page " + type);
    }

    /** A list as the screen lays it out, once it holds count rows. */
    static RecyclerView list(RecyclerView rv, int count) throws Exception {
        // Waits up to 100 rounds for the adapter to reach the expected count. The assertion below
        // then fails if it never does. The exact 720 by 2400 measure and layout bind holders for
        // the rows that fit, so findViewHolderForAdapterPosition and name can reach them.
        for (int i = 0; i < 100 && rv.getAdapter().getItemCount() != count; i++) NewUser.follow(50);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 2400);
        assertEquals(count, rv.getAdapter().getItemCount());
        return rv;
    }

    /** The home tab's create button: a folder of the local area. */
    static void createFolder(HomeFragment home, String name) throws Exception {
        // Opens the create dialog and chooses the folder option in it. Each lookup uses
        // ShadowDialog.getLatestDialog, so the pause after every click must come first; otherwise
        // the earlier dialog would still be the newest.
        home.mBind.tvCreate.performClick();
        NewUser.follow(100);
        ShadowDialog.getLatestDialog().findViewById(com.bratetra.app_base.R.id.tv_create).performClick();
        NewUser.follow(100);
        View create = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) create.findViewById(com.bratetra.app_base.R.id.ed_file_name)).setText(name);
        create.findViewById(com.bratetra.app_base.R.id.tv_confirm).performClick();
        NewUser.follow(100);
    }

    /**
     * Resolves a string resource so expected toasts and labels match whatever the app's resources
     * hold.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static <T extends ViewDataBinding> T dialog() {
        // Takes the bound root inside the newest dialog. The binding type comes from the caller's
        // assignment or cast, so a different dialog on top fails with a ClassCastException or a
        // null binding.
        return DataBindingUtil.getBinding(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0));
    }

    private static String name(RecyclerView rv, int row) {
        // Reads a row's label. It needs the row to be laid out, since
        // findViewHolderForAdapterPosition gives null for rows with no holder.
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(com.bratetra.app_base.R.id.textView)).getText().toString();
    }

    /** The list is loaded on a thread: wait until the first row shows this name. */
    private static void first(RecyclerView rv, String expected) throws Exception {
        // Each round re-lays the list at its current count, so list's own assertion holds, and
        // then checks row 0. After 50 rounds the assertion below reports the name actually shown.
        for (int i = 0; i < 50 && !expected.equals(name(list(rv, rv.getAdapter().getItemCount()), 0)); i++) NewUser.follow(50);
        assertEquals(expected, name(rv, 0));
    }

    /** The list once it holds count rows: long press (select mode), then tap the named rows. */
    private static void select(RecyclerView rv, int count, String... names) throws Exception {
        // The long press on row 0 turns on select mode. The second list call lays the rows out
        // again after that change and before the named rows are tapped. With no names given, only
        // the long press happens.
        list(rv, count).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        NewUser.follow(50);
        list(rv, count);
        for (String n : names) tap(rv, n);
    }

    private static void tap(RecyclerView rv, String name) {
        // Clicks every row whose label equals the name, so duplicates are all clicked and a
        // missing name clicks nothing. Rows past the laid-out area would have no holder.
        for (int r = 0; r < rv.getAdapter().getItemCount(); r++) if (name.equals(name(rv, r))) rv.findViewHolderForAdapterPosition(r).itemView.performClick();
    }

    private static File docs() {
        // The public Documents directory; local folders are expected under its folderName
        // subdirectory and moved copies under 文件栈.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
    }

    /** From the start: the home tab makes a local folder holding two texts, and its row opens the folder's details. */
    private static MainActivity main;

    /** From the start: the home tab makes a zone folder and a local folder holding three files. */
    private static HomeFragment reportsAndVault() throws Exception {
        // Stores the activity in main so later tests can find the home tab again after leaving a
        // details screen.
        main = NewUser.toMain();
        HomeFragment home = page(main.getSupportFragmentManager().getFragments(), HomeFragment.class);
        // Selecting the page tab before createFolder decides which area gets the folder: Vault
        // goes to the zone and Reports to the local area.
        home.mBind.linSecurityZone.performClick();
        createFolder(home, "Vault");
        home.mBind.linLocalFile.performClick();
        createFolder(home, "Reports");
        File reports = new File(docs(), "folderName/Reports");
        // Three files of distinct sizes make the size sort observable: notes.txt is 14 bytes,
        // plan.txt 100 and big.txt 5000.
        Files.write(new File(reports, "notes.txt").toPath(), "meeting at ten".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(reports, "big.txt").toPath(), new byte[5000]);
        Files.write(new File(reports, "plan.txt").toPath(), new byte[100]);
        return home;
    }

    /** ... and the local folder's row opens its details. */
    private static FolderDetailsActivity openReports() throws Exception {
        HomeFragment home = reportsAndVault();
        // The local page is expected to hold six rows, and position 5, the last of them, is taken
        // as the Reports row.
        RecyclerView local = list(page(home.getChildFragmentManager().getFragments(), LocalFileFragment.class).mBind.recyclerView, 6);
        local.findViewHolderForAdapterPosition(5).itemView.performClick();
        return (FolderDetailsActivity) NewUser.follow(300);
    }

    /**
     * A one-member contact list in JSON. Written to MMKV under personList, it gives the address
     * book picker exactly one row, and its memberID is later used as the key input when the shared
     * file is parsed.
     */
    private static final String ANN = "[{\"memberName\":\"Ann\",\"memberID\":\"91234567890\",\"group\":\"\",\"memberDate\":\"2026-12-01 10:00\"}]";

    /** The share-encrypt dialogs: a name, the first contact, confirm. */
    private static void shareFor(Activity a, String name) throws Exception {
        // The name is typed into the share dialog, whose binding is taken first. tvSelect then
        // opens the picker, and the single contact is chosen and submitted. After the pause the
        // share dialog must be the newest again for the final cast and confirm to work.
        NewUser.follow(50);
        DialogShareFolderBinding share = dialog();
        share.etInputFileName.setText(name);
        share.tvSelect.performClick();
        NewUser.follow(50);
        DialogAddressBookSelectHomeBinding pick = dialog();
        list(pick.recyclerViewPerson, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        pick.tvShareSubmit.performClick();
        NewUser.follow(50);
        ((DialogShareFolderBinding) dialog()).tvConfirm.performClick();
    }

    /** List, sort, open (a text), share through the system (nothing chosen is refused), share-encrypt for a contact. */
    @Test
    public void folderDetailsListsSortsOpensAndShares() throws Exception {
        FolderDetailsActivity details = openReports();
        // The path line is the R.string.路径 text, then the folder name, then its location relative
        // to the storage root.
        assertEquals(str(R.string.路径) + "Reports(/Documents/folderName/Reports)", details.mBind.tvPath.getText().toString());
        RecyclerView rv = list(details.mBind.recyclerView, 3);
        // Two clicks on the size header: the first puts the 14-byte notes.txt first, the second
        // the 5000-byte big.txt. The order then reads big, plan, notes, so position 2 below is
        // notes.txt.
        details.mBind.tvFileSize.performClick();
        first(rv, "notes.txt");
        details.mBind.tvFileSize.performClick();
        first(rv, "big.txt");

        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The text viewer shows the file's content; trim drops any whitespace the view adds around
        // it.
        Activity viewer = NewUser.follow(300);
        assertTrue(viewer instanceof PictureDetailsActivity);
        assertEquals("meeting at ten", ((PictureDetailsActivity) viewer).mBind.tv.getText().toString().trim());

        details.mBind.tvShare.performClick();
        // Sharing with no row selected is refused with a toast.
        assertEquals(str(R.string.请选择文件), ShadowToast.getTextOfLatestToast());
        select(rv, 3, "notes.txt");
        details.mBind.tvShare.performClick();
        // The share starts a chooser whose EXTRA_INTENT holds the real ACTION_SEND with a
        // text/plain type. Reading its stream Uri back through the content resolver proves it
        // points at notes.txt.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("meeting at ten", new String(details.getContentResolver().openInputStream(uri).readAllBytes(), StandardCharsets.UTF_8));

        // share-encrypt for a contact of the address book
        MMKV.defaultMMKV().putString("personList", ANN);
        // Child 1 of the bottom bar is the share-encrypt action. personList is written before the
        // click so the picker has its one contact.
        details.mBind.llBottom.getChildAt(1).performClick();
        shareFor(details, "memo");
        // Exactly one memo_ copy must land in 文件栈. The owner SDK must report file type 0xf2 for
        // it, and key parsing with the contact's ID bytes and a 128-byte buffer must return 0.
        File[] copies = new File(docs(), "文件栈").listFiles((d, n) -> n.startsWith("memo_"));
        assertEquals(1, copies.length);
        assertEquals(0xf2, OwnerSdkSafeCaller.appOwnerFileType(copies[0].getPath()));
        assertEquals(0, JNIBridge.appOwnerParseSharedFileKey(copies[0].getPath(), new byte[128], "91234567890".getBytes(StandardCharsets.US_ASCII)));
    }

    /** Move the selected rows: light (plain area) or safe (security zone), then the folder picker's row. */
    private static void move(FolderDetailsActivity details, boolean safe, int folderRow, int folders) throws Exception {
        // Child 3 opens the area choice. NewUser.labelled finds the label, and its parent row
        // takes the click. The target dialog's binding is taken before etInputFileName opens the
        // folder picker, because dialog() would afterwards return the picker.
        details.mBind.llBottom.getChildAt(3).performClick();
        NewUser.follow(50);
        ((View) NewUser.labelled(safe ? R.string.安全区 : R.string.明文区).getParent()).performClick();
        NewUser.follow(50);
        DialogLightBinding target = dialog();
        target.etInputFileName.performClick();
        NewUser.follow(50);
        DialogSelectFolderBinding picker = dialog();
        // folderRow indexes the picker's list, which must hold folders rows. The picker confirms
        // first, then the target dialog after a pause.
        list(picker.recyclerView, folders).findViewHolderForAdapterPosition(folderRow).itemView.performClick();
        picker.tvConfirm.performClick();
        NewUser.follow(50);
        target.tvConfirm.performClick();
        NewUser.follow(100);
    }

    /** Move to the file stack and into the security zone, delete a file, rename the folder (its own name refused). */
    @Test
    public void folderDetailsMovesDeletesRenames() throws Exception {
        FolderDetailsActivity details = openReports();
        RecyclerView rv = details.mBind.recyclerView;
        select(rv, 3, "notes.txt");
        // The plain move to picker row 0 of 2 puts notes.txt into 文件栈 with its content intact.
        move(details, false, 0, 2);
        assertEquals("meeting at ten", new String(Files.readAllBytes(new File(docs(), "文件栈/notes.txt").toPath()), StandardCharsets.UTF_8));
        select(rv, 2, "big.txt");
        move(details, true, 0, 2);
        // The safe move of big.txt is expected under the app's files dir as
        // .folderName1/big.txt.moopg, reported as type 0xf3.
        File sealed = new File(details.getFilesDir(), ".folderName1/big.txt.moopg");
        assertEquals(0xf3, OwnerSdkSafeCaller.appOwnerFileType(sealed.getPath()));

        select(rv, 2, "plan.txt");
        // Child 2 is delete, and its dialog's tvDeleteCreate confirms. One row must remain and the
        // folder on disk must list only big.txt.
        details.mBind.llBottom.getChildAt(2).performClick();
        NewUser.follow(50);
        ((DialogDeleteFileBinding) dialog()).tvDeleteCreate.performClick();
        assertEquals(str(R.string.删除成功), ShadowToast.getTextOfLatestToast());
        list(rv, 1);
        assertEquals("[big.txt]", Arrays.toString(new File(docs(), "folderName/Reports").list()));

        // The title bar's right button opens the rename dialog. The unchanged name is refused with
        // the 请输入新的文件夹名称 toast, while Minutes renames the directory on disk, keeps big.txt inside,
        // and finishes the screen.
        details.findViewById(com.bratetra.common.R.id.base_tv_right).performClick();
        NewUser.follow(50);
        DialogResetFolderNameBinding rename = dialog();
        rename.etInputFileName.setText("Reports");
        NewUser.labelled(R.string.confirm).performClick();
        assertEquals(str(R.string.请输入新的文件夹名称), ShadowToast.getTextOfLatestToast());
        rename.etInputFileName.setText("Minutes");
        NewUser.labelled(R.string.confirm).performClick();
        assertEquals(str(R.string.重置成功), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(docs(), "folderName/Minutes/big.txt").exists());
        assertTrue(details.isFinishing());
    }

    /** In the zone: a zone folder's details export plain and cipher (nothing chosen is refused), then the folder is deleted. */
    @Test
    public void zoneFolderDetailsExportsAndDeletesFolder() throws Exception {
        FolderDetailsActivity reports = openReports();
        // Both texts go to the zone folder at picker row 1, and the test then returns to the home
        // tab through main.
        select(reports.mBind.recyclerView, 3, "notes.txt", "plan.txt");
        move(reports, true, 1, 2);
        reports.onBackPressed();
        NewUser.follow(100);
        HomeFragment home = page(main.getSupportFragmentManager().getFragments(), HomeFragment.class);
        home.mBind.linSecurityZone.performClick();
        RecyclerView zone = list(page(home.getChildFragmentManager().getFragments(), SecurityZoneFragment.class).mBind.recyclerView, 1);
        zone.findViewHolderForAdapterPosition(0).itemView.performClick();
        FolderDetailsActivity vault = (FolderDetailsActivity) NewUser.follow(300);
        // A zone folder's path line shows its name followed by the R.string.安全区 text instead of a
        // directory.
        assertEquals(str(R.string.路径) + "Vault(" + str(R.string.安全区) + ")", vault.mBind.tvPath.getText().toString());
        RecyclerView rv = vault.mBind.recyclerView;
        // Select mode with no row chosen, so the share button is refused with a toast.
        select(rv, 2);
        vault.mBind.tvShare.performClick();
        assertEquals(str(R.string.请选择文件), ShadowToast.getTextOfLatestToast());
        File stack = new File(docs(), "文件栈");

        // A plain tap in select mode chooses row 0. Its .moopg label names the file, and dropping
        // the suffix gives the name of the plain export in 文件栈.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        String chosen = name(rv, 0);
        vault.mBind.tvShare.performClick();
        NewUser.follow(50);
        NewUser.labelled(R.string.明文汇出).performClick();
        String plain = chosen.replace(".moopg", "");
        // The plain export's length reveals which file came first: notes.txt gives 14 bytes,
        // plan.txt gives 100.
        assertEquals(plain.equals("notes.txt") ? 14 : 100, new File(stack, plain).length());

        select(rv, 2, chosen);
        vault.mBind.tvShare.performClick();
        NewUser.follow(50);
        // The cipher export keeps the .moopg name in 文件栈 and must report type 0xf3.
        NewUser.labelled(R.string.密文汇出).performClick();
        assertEquals(0xf3, OwnerSdkSafeCaller.appOwnerFileType(new File(stack, chosen).getPath()));

        select(rv, 2);
        // Delete with no row chosen; after the R.string.删除 confirmation the test expects the whole
        // Vault directory gone and the screen finishing.
        vault.mBind.llBottom.getChildAt(2).performClick();
        NewUser.follow(50);
        NewUser.labelled(R.string.删除).performClick();
        assertEquals(str(R.string.删除成功), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(vault.getFilesDir(), ".folderName1/Vault").exists());
        assertTrue(vault.isFinishing());
    }

    /** The search's action buttons: share, share-encrypt, delete, move. */
    private static View action(SearchActivity search, int n) {
        // The last child of the search layout's root is the action bar. n counts from 1, so
        // action(search, 1) is its first child.
        ViewGroup root = (ViewGroup) search.mBind.getRoot();
        return ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(n - 1);
    }

    /** Search, local and zone: filtering as one types, share, share-encrypt, delete, move into the zone (share-encrypt of two refused); the zone's search opens a file. */
    @Test
    public void searchFiltersAndActs() throws Exception {
        HomeFragment home = reportsAndVault();
        page(home.getChildFragmentManager().getFragments(), LocalFileFragment.class).mBind.tvSearch.performClick();
        SearchActivity search = (SearchActivity) NewUser.follow(300);
        RecyclerView rv = list(search.mBind.recyclerView, 3);
        // The filter is case-insensitive: PL narrows the three texts to plan.txt, and .txt brings
        // all three back.
        search.mBind.etSearch.setText("PL");
        first(list(rv, 1), "plan.txt");
        search.mBind.etSearch.setText(".txt");
        select(rv, 3, "notes.txt", "plan.txt");
        action(search, 2).performClick();
        // Share-encrypt with two rows selected is refused with a toast.
        assertEquals(str(R.string.制作分享加密文件只可选择一个文件), ShadowToast.getTextOfLatestToast());

        // A second tap on plan.txt comes before the share; the test only checks that an
        // ACTION_SEND is wrapped in the chooser.
        tap(rv, "plan.txt");
        action(search, 1).performClick();
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());

        MMKV.defaultMMKV().putString("personList", ANN);
        action(search, 2).performClick();
        shareFor(search, "memo");
        // The share-encrypt result here is awaited for up to 50 rounds. Unlike folder details, the
        // memo_ copy is written into Reports itself, beside the source.
        for (int i = 0; i < 50 && !str(R.string.分享成功).equals(ShadowToast.getTextOfLatestToast()); i++) NewUser.follow(50);
        File[] copies = new File(docs(), "folderName/Reports").listFiles((d, n) -> n.startsWith("memo_"));
        assertEquals(0xf2, OwnerSdkSafeCaller.appOwnerFileType(copies[0].getPath()));

        // The memo copy makes four rows. Deleting plan.txt must remove it from disk.
        select(rv, 4, "plan.txt");
        action(search, 3).performClick();
        NewUser.follow(50);
        ((DialogDeleteFileBinding) dialog()).tvDeleteCreate.performClick();
        assertEquals(str(R.string.删除成功), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(docs(), "folderName/Reports/plan.txt").exists());

        select(rv, 3, "notes.txt");
        action(search, 4).performClick();
        NewUser.follow(50);
        ((View) NewUser.labelled(R.string.安全区).getParent()).performClick();
        NewUser.follow(50);
        DialogLightBinding target = dialog();
        target.etInputFileName.performClick();
        NewUser.follow(50);
        DialogSelectFolderBinding picker = dialog();
        list(picker.recyclerView, 2).findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.tvConfirm.performClick();
        NewUser.follow(50);
        target.tvConfirm.performClick();
        // The zone move of notes.txt reports 移动成功 right after confirm, with no wait.
        assertEquals(str(R.string.移动成功), ShadowToast.getTextOfLatestToast());

        // into the folder it is in: the file stays
        select(rv, 3, "notes.txt");
        action(search, 4).performClick();
        NewUser.follow(50);
        ((View) NewUser.labelled(R.string.明文区).getParent()).performClick();
        NewUser.follow(50);
        target = dialog();
        target.etInputFileName.performClick();
        NewUser.follow(50);
        picker = dialog();
        list(picker.recyclerView, 2).findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.tvConfirm.performClick();
        NewUser.follow(50);
        // The toasts are reset so the loop below waits for a new toast rather than the earlier
        // 移动成功.
        ShadowToast.reset();
        target.tvConfirm.performClick();
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) NewUser.follow(50);
        assertEquals(str(R.string.移动成功), ShadowToast.getTextOfLatestToast());
        // The plain move to picker row 1, taken as Reports, still reports success, and notes.txt
        // stays in place with its content.
        assertEquals("meeting at ten", new String(Files.readAllBytes(new File(docs(), "folderName/Reports/notes.txt").toPath()), StandardCharsets.UTF_8));
        search.onBackPressed();

        home.mBind.linSecurityZone.performClick();
        NewUser.follow(100);
        page(home.getChildFragmentManager().getFragments(), SecurityZoneFragment.class).mBind.tvSearch.performClick();
        search = (SearchActivity) NewUser.follow(300);
        // The zone search lists one file, the notes.txt moved in above. zzz empties the list,
        // NOTES finds it again regardless of case, and opening it shows the original text.
        rv = list(search.mBind.recyclerView, 1);
        search.mBind.etSearch.setText("zzz");
        list(rv, 0);
        search.mBind.etSearch.setText("NOTES");
        list(rv, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        PictureDetailsActivity viewer = (PictureDetailsActivity) NewUser.follow(300);
        assertEquals("meeting at ten", viewer.mBind.tv.getText().toString().trim());
    }

    /** A folder's image and video open in the viewer, a PDF through the system; the viewer's share picker and move (none chosen: it stays). */
    @Test
    public void viewerShowsImagesAndVideos() throws Exception {
        FolderDetailsActivity details = openReports();
        File reports = new File(docs(), "folderName/Reports");
        // An 8 by 8 PNG, a 2048-byte mp4 and a file starting with a PDF header join the three
        // texts, making six rows. tvFileDate is clicked before the list is read.
        try (FileOutputStream out = new FileOutputStream(new File(reports, "photo.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.write(new File(reports, "clip.mp4").toPath(), new byte[2048]);
        Files.write(new File(reports, "report.pdf").toPath(), "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        details.mBind.tvFileDate.performClick();
        RecyclerView rv = list(details.mBind.recyclerView, 6);

        tap(rv, "report.pdf");
        // A PDF is not opened in the app's viewer; an ACTION_VIEW intent of type application/pdf
        // is started instead.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());

        tap(rv, "clip.mp4");
        PictureDetailsActivity video = (PictureDetailsActivity) NewUser.follow(300);
        assertEquals(View.VISIBLE, video.mBind.jzvdStd.getVisibility());
        assertEquals("file://" + new File(reports, "clip.mp4").getPath(), video.mBind.jzvdStd.jzDataSource.getCurrentUrl().toString());
        assertEquals("clip.mp4", video.mBind.jzvdStd.titleTextView.getText().toString());

        tap(rv, "photo.png");
        PictureDetailsActivity photo = (PictureDetailsActivity) NewUser.follow(300);
        assertEquals(View.VISIBLE, photo.mBind.iv.getVisibility());
        // The image view holds the decoded bitmap, so its width equals the 8 pixels written.
        assertEquals(8, ((BitmapDrawable) photo.mBind.iv.getDrawable()).getBitmap().getWidth());

        ViewGroup root = (ViewGroup) photo.mBind.getRoot();
        ViewGroup actions = (ViewGroup) root.getChildAt(root.getChildCount() - 1);
        // The viewer's action bar is the root's last child. Child 0 opens the share dialog, whose
        // tvSelect opens the recipient picker. Choosing linSecurityZone there shows the group
        // list, and the picker is then dismissed.
        actions.getChildAt(0).performClick();
        NewUser.follow(50);
        ((DialogShareFolderBinding) dialog()).tvSelect.performClick();
        NewUser.follow(50);
        DialogAddressBookSelectHomeBinding recipients = dialog();
        recipients.linSecurityZone.performClick();
        assertEquals(View.VISIBLE, recipients.recyclerViewGroup.getVisibility());
        ShadowDialog.getLatestDialog().dismiss();

        // Child 1 opens the move dialog. Confirming with no area chosen leaves the viewer open.
        actions.getChildAt(1).performClick();
        NewUser.follow(50);
        ((DialogMoveBinding) dialog()).tvConfirm.performClick();
        assertFalse(photo.isFinishing());
        actions.getChildAt(1).performClick();
        NewUser.follow(50);
        DialogMoveBinding move = dialog();
        // linLight opens a further dialog on top, which is dismissed. The move binding taken
        // earlier is then confirmed, and the test expects photo.png in folderName itself and the
        // viewer finishing.
        move.linLight.performClick();
        NewUser.follow(50);
        ShadowDialog.getLatestDialog().dismiss();
        move.tvConfirm.performClick();
        assertTrue(new File(docs(), "folderName/photo.png").exists());
        assertTrue(photo.isFinishing());
    }
}
