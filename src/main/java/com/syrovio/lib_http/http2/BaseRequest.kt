/*
 * Runs a network call described by HttpRequestDsl inside viewModelScope: the builder fills the
 * DSL, loading is optionally shown, and onRequest runs in an async block on the IO dispatcher. The
 * deferred result goes to getResult, which hands response data to onSuccess. onFinish runs on both
 * paths, and a failure goes either to onFailure or to a toast.
 */
package com.syrovio.lib_http.http2

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrovio.lib_http.http.ApiException
import com.syrovio.lib_http.http.getResult
import com.bratetra.common.utils.dismissLoading
import com.bratetra.common.utils.showLoading
import com.bratetra.common.utils.toast
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun <T> ViewModel.request(requestDsl: HttpRequestDsl<T>.() -> Unit): Job {
    val dsl = HttpRequestDsl<T>()
    // The builder block must run before showLoading is read, so a caller that sets showLoading =
    // false never sees the dialog.
    requestDsl.invoke(dsl)
    if (dsl.showLoading) {
        showLoading()
    }


    return viewModelScope.launch {
        runCatching {
            withContext(Dispatchers.IO) {
                async {
                    dsl.onRequest?.invoke(this)
                }
            }.getResult(
                dsl.dismissLoadingWhenFinish
            ) { response ->
                dsl.onSuccess?.invoke(response?.data())
            }
        }.onSuccess {
            dsl.onFinish?.invoke()
        }.onFailure { e ->
            //关闭loading
            dismissLoading()
            //结束
            dsl.onFinish?.invoke()
            //如果没有处理失败
            if (dsl.onFailure == null) {
                // Cancellation is ignored in both branches, so clearing the ViewModel produces
                // neither a toast nor an onFailure call.
                if (e is CancellationException) {
                    //协程取消，下面什么都不用干
                } else if (!TextUtils.isEmpty(e.message))
                //有异常，抛Toast
                    e.message?.let { toast(msg = it) }
                else {
                    toast(e)
                }
            } else {
                //交给上层处理
                if (e is ApiException) {
                    dsl.onFailure!!(e.errorCode, e.message.toString())
                } else if (e is CancellationException) {
                    //协程取消，下面什么都不用干
                } else {
                    // Errors other than ApiException reach onFailure with code -1, so an
                    // IOException becomes onFailure(-1, its message).
                    dsl.onFailure!!(-1, e.message.toString())
                }
            }
        }
    }
}
