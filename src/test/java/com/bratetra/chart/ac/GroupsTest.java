package com.bratetra.chart.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.bratetra.appBase.util.WebSocketManager;
import com.bratetra.chart.R;
import com.tool.mowner.dzone.NewUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** Groups (C14-C19), each from the program's start: the chat tab, the cloud-interaction log in, friends who asked, then the app's own taps. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupsTest {

    private static long[] peers(long first, int n) {
        long[] p = new long[n];
        for (int i = 0; i < n; i++) p[i] = first + i;
        return p;
    }

    @After
    public void leave() {
        WebSocketManager.getInstance().disconnect();
    }

    /** C14: nine friends picked (a tenth is refused), a name given, the group made on the server and its chat opened. */
    @Test
    public void createGroupFromTheAddMenu() throws Exception {
        View chat = Cloud.chatTab();
        long[] friends = peers(92000001401L, 10);
        Cloud.befriend(chat, friends);
        TransferGroupOwnerActivity pick = Cloud.openCreateGroup(chat);
        for (int i = 0; i < 9; i++) Cloud.tapRow(pick, String.valueOf(friends[i]));
        Cloud.tapRow(pick, String.valueOf(friends[9]));
        assertEquals("一個羣最多10人", ShadowToast.getTextOfLatestToast());

        pick.mTitleTvRight.performClick();
        android.app.Dialog name = Cloud.await(org.robolectric.shadows.ShadowDialog::getLatestDialog);
        ((TextView) name.findViewById(com.bratetra.app_base.R.id.et_group_name)).setText("Team");
        name.findViewById(com.bratetra.app_base.R.id.tv_confirm).performClick();
        ChartDetailActivity group = (ChartDetailActivity) Cloud.await(() -> NewUser.current instanceof ChartDetailActivity ? NewUser.current : null);
        assertEquals("Team", ((TextView) group.findViewById(R.id.tv_contact_name)).getText().toString());
        assertNotNull(Cloud.await(() -> Cloud.layout(group.mBind.recyclerView) ? NewUser.withText(group.mBind.recyclerView, "Team已創建成功") : null));
    }
}
