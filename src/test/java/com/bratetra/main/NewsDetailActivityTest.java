package com.bratetra.main;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bratetra.main.ac.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The path FHomeChild's row tap navigates to names the Kotlin NewsDetailActivity (its @Route is
 * processed by kapt). Nothing in the program creates FHomeChild, so no tap reaches either (README).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    @Test
    public void newsRowPathNamesTheDetailPage() {
        Postcard postcard = ARouter.getInstance().build("/main/NewsDetailActivity");
        // completion looks the path up in the route table and fills in the destination the
        // assertion reads.
        LogisticsCenter.completion(postcard);
        assertEquals(NewsDetailActivity.class, postcard.getDestination());
    }
}
