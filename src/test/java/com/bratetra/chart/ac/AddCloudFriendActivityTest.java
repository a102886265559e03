package com.bratetra.chart.ac;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bratetra.chart.databinding.ItemUserSearchBinding;
import com.bratetra.chart.fm.AddByKeyIdFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

/** C9: searching one's own key id finds no one; a peer's key id is found and a friend request goes to the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddCloudFriendActivityTest {
    private static final long ME = 92000000601L, PEER = 92000000602L;

    @Test
    public void searchByKeyIdAndApply() throws Exception {
        Social.login(PEER);
        Social.login(ME);
        AddCloudFriendActivity screen = Robolectric.buildActivity(AddCloudFriendActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        AddByKeyIdFragment tab = Social.await(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            return (AddByKeyIdFragment) screen.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof AddByKeyIdFragment && f.getView() != null).findFirst().orElse(null);
        });
        RecyclerView results = tab.mBind.recyclerView;

        tab.mBind.etKeyid.setText(String.valueOf(ME));
        tab.mBind.btnConfirm.performClick();
        Social.await(() -> true);
        Thread.sleep(300);
        Social.await(() -> true);
        assertEquals(0, results.getAdapter().getItemCount());

        tab.mBind.etKeyid.setText(String.valueOf(PEER));
        tab.mBind.btnConfirm.performClick();
        Social.await(() -> results.getAdapter().getItemCount() == 1);
        results.measure(0, 0);
        results.layout(0, 0, 720, 1280);
        ItemUserSearchBinding row = DataBindingUtil.getBinding(results.getChildAt(0));
        row.btnAdd.performClick();
        Social.await(() -> screen.getString(com.bratetra.app_base.R.string.好友申请已发送).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, results.getVisibility());
    }
}
