package com.bratetra.appBase.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView that an outer scrolling container holds at its full content height.
 */
class ScrollWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs)
