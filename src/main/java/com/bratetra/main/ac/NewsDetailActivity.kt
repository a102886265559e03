/*
 * Shows a detail screen: initData sets up the title bar and then builds an AgentWeb browser inside
 * the ll_web_parent container, and initDataBindingConfig hands a comment-list adapter to the
 * layout through BR.adapter. The browser uses a ScrollWebView that is resized to its full content
 * height after each page finishes loading. mAgentWeb is assigned only in initWeb, so as a lateinit
 * field it throws if read before initData has run.
 */
package com.bratetra.main.ac

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient
import com.kunminx.architecture.ui.page.DataBindingConfig
import com.bratetra.appBase.base.BaseAiVBActivity
import com.bratetra.appBase.bean.Comment
import com.bratetra.appBase.widget.ScrollWebView
import com.bratetra.app_base.R
import com.bratetra.common.adapter.BaseAdapter
import com.bratetra.main.BR
import com.bratetra.main.databinding.ActivityNewsDetailBinding
import com.bratetra.main.databinding.ItemCommentBinding
import com.bratetra.main.vm.MainVm

/**
 * FHomeChild opens this screen through this route path and passes the news item's id as the "id"
 * string extra.
 */
@Route(path = "/main/NewsDetailActivity")
class NewsDetailActivity : BaseAiVBActivity<MainVm, ActivityNewsDetailBinding>() {
    private lateinit var mAgentWeb: AgentWeb

    override fun initData() {
        getDefaultConfig()
            .setTitle(R.string.detail)
            .setStatusBarDarkMode(true)
            .setTitleDarkMode(true)
            .setBackground(R.color.black)
            .setTitleRightIcon(R.mipmap.ic_h_share)
            .setTitleRightIcon2(R.drawable.selector_star)
            .setOnTitleRightClick {
                // it is the tapped title view; it is matched by identity against the two
                // right-hand title views, and both branches are empty.
                when (it) {
                    mTitleIvRight -> {

                    }
                    mTitleIvRight2 -> {

                    }
                }
            }

        // Runs after the title setup, so the web parent layout already exists when the browser is
        // attached.
        initWeb()

    }

    private fun initWeb() {
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                findViewById(com.bratetra.main.R.id.ll_web_parent),
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            .useDefaultIndicator()
            .setWebView(ScrollWebView(mActivity))
            .setWebViewClient(object : WebViewClient() {
                // Measuring with UNSPECIFIED and size 0 leaves the view unbounded, so its measured
                // height is the full content height; writing that into the layout params makes the
                // view grow to fit the whole page. Any other WebView type is left at its size, and
                // super still runs in every case.
                override fun onPageFinished(webView: WebView, url: String?) {
                    if (webView is ScrollWebView) {
                        val width: Int = View.MeasureSpec.makeMeasureSpec(
                            0,
                            View.MeasureSpec.UNSPECIFIED
                        )
                        val height: Int = View.MeasureSpec.makeMeasureSpec(
                            0,
                            View.MeasureSpec.UNSPECIFIED
                        )
                        (webView as ScrollWebView).measure(width, height)
                        val params: ViewGroup.LayoutParams = webView.getLayoutParams()
                        params.height = webView.getMeasuredHeight()
                        webView.setLayoutParams(params)
                    }
                    super.onPageFinished(webView, url)
                }
            })
            .createAgentWeb().ready().get()

        mAgentWeb.agentWebSettings.webSettings.setLoadWithOverviewMode(true) // setUseWideViewPort方法设置webview推荐使用的窗口。setLoadWithOverviewMode方法是设置webview加载的页面的模式。
        mAgentWeb.agentWebSettings.webSettings.setUseWideViewPort(true)
    }

    /**
     * Each row binds one Comment to item_comment by setting data; holder and position are unused,
     * and the adapter is created without any items.
     */
    override fun initDataBindingConfig(config: DataBindingConfig) {
        val adapter =
            BaseAdapter<Comment, ItemCommentBinding>(
                mActivity,
                com.bratetra.main.R.layout.item_comment
            ) { bind, holder, data, position ->
                bind.data = data

            }

        config.addBindingParam(BR.adapter, adapter)
    }
}
