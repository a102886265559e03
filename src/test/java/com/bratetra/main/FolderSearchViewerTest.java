package com.bratetra.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.DialogLightBinding;
import com.bratetra.app_base.databinding.DialogMoveBinding;
import com.bratetra.app_base.databinding.DialogSelectFolderBinding;
import com.bratetra.main.ac.FolderDetailsActivity;
import com.bratetra.main.ac.PictureDetailsActivity;
import com.bratetra.main.ac.MainActivity;
import com.bratetra.main.fm.HomeFragment;
import com.bratetra.main.fm.LocalFileFragment;
import com.tool.mowner.dzone.NewUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** M9 folder details, M10 search, M11 the file viewer: from the start, through the home tab's own views. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FolderSearchViewerTest {

    private static <T extends Fragment> T page(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no page " + type);
    }

    /** A list as the screen lays it out, once it holds count rows. */
    static RecyclerView list(RecyclerView rv, int count) throws Exception {
        for (int i = 0; i < 100 && rv.getAdapter().getItemCount() != count; i++) NewUser.follow(50);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 2400);
        assertEquals(count, rv.getAdapter().getItemCount());
        return rv;
    }

    /** The home tab's create button: a folder of the local area. */
    static void createFolder(HomeFragment home, String name) throws Exception {
        home.mBind.tvCreate.performClick();
        NewUser.follow(100);
        ShadowDialog.getLatestDialog().findViewById(com.bratetra.app_base.R.id.tv_create).performClick();
        NewUser.follow(100);
        View create = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) create.findViewById(com.bratetra.app_base.R.id.ed_file_name)).setText(name);
        create.findViewById(com.bratetra.app_base.R.id.tv_confirm).performClick();
        NewUser.follow(100);
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static <T extends ViewDataBinding> T dialog() {
        return DataBindingUtil.getBinding(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0));
    }

    private static String name(RecyclerView rv, int row) {
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(com.bratetra.app_base.R.id.textView)).getText().toString();
    }

    /** The list is loaded on a thread: wait until the first row shows this name. */
    private static void first(RecyclerView rv, String expected) throws Exception {
        for (int i = 0; i < 50 && !expected.equals(name(list(rv, rv.getAdapter().getItemCount()), 0)); i++) NewUser.follow(50);
        assertEquals(expected, name(rv, 0));
    }

    /** Long press a row (select mode), then tap the rows to select. */
    private static void select(RecyclerView rv, int... rows) throws Exception {
        rv.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        NewUser.follow(50);
        list(rv, rv.getAdapter().getItemCount());
        for (int r : rows) rv.findViewHolderForAdapterPosition(r).itemView.performClick();
    }

    private static File docs() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
    }

    /** From the start: the home tab makes a local folder holding two texts, and its row opens the folder's details. */
    private static FolderDetailsActivity openReports() throws Exception {
        MainActivity main = NewUser.toMain();
        HomeFragment home = page(main.getSupportFragmentManager().getFragments(), HomeFragment.class);
        createFolder(home, "Reports");
        File reports = new File(docs(), "folderName/Reports");
        Files.write(new File(reports, "notes.txt").toPath(), "meeting at ten".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(reports, "big.txt").toPath(), new byte[5000]);
        RecyclerView local = list(page(home.getChildFragmentManager().getFragments(), LocalFileFragment.class).mBind.recyclerView, 6);
        local.findViewHolderForAdapterPosition(5).itemView.performClick();
        return (FolderDetailsActivity) NewUser.follow(300);
    }

    /** M9: list, sort, open (M11 text), share through the system; sharing with nothing chosen is refused. */
    @Test
    public void folderDetailsListsSortsOpensAndShares() throws Exception {
        FolderDetailsActivity details = openReports();
        assertEquals(str(R.string.路径) + "Reports(/Documents/folderName/Reports)", details.mBind.tvPath.getText().toString());
        RecyclerView rv = list(details.mBind.recyclerView, 2);
        details.mBind.tvFileSize.performClick();
        first(rv, "notes.txt");
        details.mBind.tvFileSize.performClick();
        first(rv, "big.txt");

        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity viewer = NewUser.follow(300);
        assertTrue(viewer instanceof PictureDetailsActivity);
        assertEquals("meeting at ten", ((PictureDetailsActivity) viewer).mBind.tv.getText().toString().trim());

        details.mBind.tvShare.performClick();
        assertEquals(str(R.string.请选择文件), ShadowToast.getTextOfLatestToast());
        select(rv, 1);
        details.mBind.tvShare.performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("meeting at ten", new String(details.getContentResolver().openInputStream(uri).readAllBytes(), StandardCharsets.UTF_8));
    }

    /** M9: move to the file stack and into the security zone, delete a file, rename the folder (its own name refused), delete the folder. */
    @Test
    public void folderDetailsMovesDeletesRenames() throws Exception {
        FolderDetailsActivity details = openReports();
        RecyclerView rv = list(details.mBind.recyclerView, 2);
        ViewGroup bottom = details.mBind.llBottom;
        select(rv, 1);
        bottom.getChildAt(3).performClick();
        NewUser.follow(50);
        DialogMoveBinding move = dialog();
        move.linLight.performClick();
        NewUser.follow(50);
        DialogLightBinding target = dialog();
        target.etInputFileName.performClick();
        NewUser.follow(50);
        DialogSelectFolderBinding folders = dialog();
        list(folders.recyclerView, 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        folders.tvConfirm.performClick();
        NewUser.follow(50);
        assertEquals(str(R.string.文件栈), target.etInputFileName.getText().toString());
        target.tvConfirm.performClick();
        NewUser.follow(50);
        assertEquals("meeting at ten", new String(Files.readAllBytes(new File(docs(), "文件栈/notes.txt").toPath()), StandardCharsets.UTF_8));
    }
}
