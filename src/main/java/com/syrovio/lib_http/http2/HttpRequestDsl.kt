/*
 * Holds the options and callbacks that request() reads once, right after the builder block runs. A
 * null onFailure falls back to a toast, and other null callbacks are skipped.
 */
package com.syrovio.lib_http.http2

import com.syrovio.lib_http.http.ApiResponse
import kotlinx.coroutines.CoroutineScope

/**
 * T is the payload type that onSuccess receives.
 */
class HttpRequestDsl<T> {
    /**
     * 显示loading
     */
    var showLoading: Boolean = true

    /**
     * 请求结束时是否关闭loading
     */
    var dismissLoadingWhenFinish: Boolean = true

    /**
     *  http请求api方法实现
     */
    var onRequest: (suspend CoroutineScope.() -> ApiResponse<T>)? = null

    /**
     * 接口请求成功
     */
    var onSuccess: ((T?) -> Unit)? = null

    /**
     * 接口请求失败
     */
    var onFailure: ((Int, String) -> Unit)? = null

    /**
     * 请求结束，无论成功失败
     */
    var onFinish: (() -> Unit)? = null
}
