package com.bratetra.common.widget

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * SmartRefreshLayout that the list pages put back to rest once their data has arrived.
 */
class FixRefreshView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {

    /**
     * Ends a running refresh or load-more.
     */
    fun initDefault() {
        // Both are called, so callers need not know whether a refresh or a load-more is running.
        finishRefresh()
        finishLoadMore()
    }
}
