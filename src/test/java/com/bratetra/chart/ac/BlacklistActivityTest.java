package com.bratetra.chart.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.ViewGroup;

import com.bratetra.appBase.resp.java.JGroupResponseHttp;
import com.bratetra.chart.databinding.DialogUnBlockUserBinding;
import com.bratetra.chart.databinding.ItemBlacklistBinding;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.db.entity.FriendEntity;
import com.syrovio.lib_http.http.BaseCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.LinkedBlockingQueue;

/** C12: a blocked friend is listed by name; cancel in the dialog keeps it, confirm restores it on the server and locally. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BlacklistActivityTest {
    private static final long ME = 92000000401L, PEER = 92000000402L;

    private static DialogUnBlockUserBinding dialog() throws InterruptedException {
        return Social.dialog(DialogUnBlockUserBinding.class);
    }

    @Test
    public void restoreAfterConfirmOnly() throws Exception {
        Social.login(ME);
        ChatDbManager db = ChatDbManager.getInstance(RuntimeEnvironment.getApplication());
        FriendEntity f = new FriendEntity();
        f.keyId = String.valueOf(PEER);
        f.nickname = "Carol";
        f.isBlacklisted = 1;
        db.saveFriend(f).blockingAwait();
        LinkedBlockingQueue<Boolean> blocked = new LinkedBlockingQueue<>();
        JGroupResponseHttp.instance().addBlacklist(String.valueOf(PEER), new BaseCallBack<String>() {
            protected void onSuccess(String data) { blocked.add(true); }
        });
        Social.await(blocked::poll);

        BlacklistActivity screen = Social.open("/chart/BlacklistActivity", BlacklistActivity.class);
        RecyclerView list = screen.mBind.recyclerView;
        Social.await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        ItemBlacklistBinding row = DataBindingUtil.getBinding(list.getChildAt(0));
        assertEquals("Carol", ((android.widget.TextView) ((ViewGroup) row.getRoot()).getChildAt(0)).getText().toString());

        row.btnRestore.performClick();
        dialog().tvCancel.performClick();
        Social.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals(1, list.getAdapter().getItemCount());

        row.btnRestore.performClick();
        dialog().tvConfirm.performClick();
        Social.await(() -> list.getAdapter().getItemCount() == 0);
        assertFalse(db.getBlacklistedFriends().blockingFirst().stream().anyMatch(e -> e.keyId.equals(String.valueOf(PEER))));
    }
}
