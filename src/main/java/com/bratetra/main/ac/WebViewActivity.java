/*
 * Opens the "url" intent extra in the layout's WebView with JavaScript, DOM storage and mixed
 * http/https content enabled, and destroys the WebView when the page is destroyed.
 */
package com.bratetra.main.ac;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.common.base.BaseViewModel;
import com.bratetra.main.databinding.ActivityWebViewBinding;

public class WebViewActivity extends BaseAiVBActivity<BaseViewModel, ActivityWebViewBinding> {

    @Override
    protected void initData() {

        Intent intent = getIntent();
        // A missing intent or extra leaves url null, and TextUtils.isEmpty then skips loading.
        String url = intent != null ? intent.getStringExtra("url") : null;

        WebView webView = mBind.webView;
        initWebView(webView);

        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // 兼容 http/https 资源（避免 mixed content 拦截）
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void onDestroy() {
        if (mBind != null && mBind.webView != null) {
            mBind.webView.destroy();
        }
        super.onDestroy();
    }
}
