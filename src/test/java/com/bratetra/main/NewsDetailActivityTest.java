package com.bratetra.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bratetra.appBase.widget.ScrollWebView;
import com.bratetra.main.ac.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** M16: the news detail page holds its page in a ScrollWebView inside ll_web_parent. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewsDetailActivityTest {

    private static WebView find(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void detailPageShowsItsWebView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", "7");
        NewsDetailActivity page = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        WebView web = find(page.findViewById(R.id.ll_web_parent));
        assertTrue(web instanceof ScrollWebView);
        assertTrue(web.getSettings().getUseWideViewPort());
        assertTrue(web.getSettings().getLoadWithOverviewMode());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ((View) web.getParent()).getLayoutParams().width);
    }
}
