/*
 * Coroutine helpers that await a Deferred reply, optionally dismiss the loading indicator, and
 * hand the result to a block on the main thread. An ApiResponse whose code is outside
 * REQUEST_SUCCESS throws ApiException instead of reaching the block.
 */
package com.syrovio.lib_http.http

import com.alibaba.android.arouter.launcher.ARouter
import com.bratetra.common.utils.dismissLoading
import com.bratetra.common.utils.logI
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun <T> Deferred<T>.getResult(block: (T) -> Unit) {
    getResult(true, block)
}

fun withMain(block: () -> Unit) {
    // Each call starts a new MainScope, so the launched block is not tied to any caller's
    // lifecycle.
    MainScope().launch(Dispatchers.Main) {
        block()
    }
}

suspend fun <T> Deferred<T>.getResult(dismiss: Boolean, block: (T) -> Unit) {
    val result = await()
    if (dismiss) {
        dismissLoading()
    }
    (result as? ApiResponse<*>)?.apply {
        if (!ApiResponse.REQUEST_SUCCESS.contains(code)) {
            // Code 200112 also opens the login screen before the exception is thrown.
            if (code == 200112) {
                ARouter.getInstance().build("/login/LoginActivity").navigation()
            }
            logI("getResult 請求返回異常：${msg}-- 當前code：$code\n請在 ApiResponse.REQUEST_SUCCESS 中檢查 成功的code是否配置正確")
            throw ApiException(msg, code)
        }
        // block runs on the main thread before getResult returns.
        withContext(Dispatchers.Main) { block(result) }
    } ?: withContext(Dispatchers.Main) { block(result) }

}
