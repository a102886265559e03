/*
 * Retrofit callback that unwraps an ApiResponse: onResponse sends a reply to onSuccess or onFailed
 * by its HTTP status and body code, and onFailure turns transport errors into onFailed calls.
 * Subclasses supply onSuccess. On success a "disLoading" event is posted unless noDismiss was set,
 * and the default onFailed posts that event and shows a toast.
 */
package com.syrovio.lib_http.http

import com.alibaba.android.arouter.launcher.ARouter
import com.bratetra.common.utils.LiveDataBus
import com.bratetra.common.utils.ToastUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

abstract class BaseCallBack<T> : Callback<ApiResponse<T>> {
    /**
     * When true, a successful reply leaves the loading indicator up; failures still post
     * disLoading unless onFailed is overridden.
     */
    private var noDismiss = false

    constructor(noDismiss: Boolean) {
        this.noDismiss = noDismiss
    }

    constructor()

    override fun onResponse(call: Call<ApiResponse<T>>, response: Response<ApiResponse<T>>) {
        val apiResponse = response.body()
        if (response.isSuccessful && apiResponse != null) {
            if (apiResponse.code in ApiResponse.REQUEST_SUCCESS) {
                if (!noDismiss) {
                    LiveDataBus.get().with("disLoading", String::class.java).postValue("")
                }
                onSuccess(apiResponse.data())
            } else if (apiResponse.code == 200112) {
                // Code 200112 opens the login screen and then still reports the failure to the
                // subclass.
                ARouter.getInstance().build("/login/LoginActivity").navigation()
                onFailed(apiResponse.code, apiResponse.msg)
            } else {
                onFailed(apiResponse.code, apiResponse.msg)
            }
        } else {
            // A non-2xx status or an empty body reports the HTTP status and its reason phrase.
            onFailed(response.code(), response.message())
        }
    }

    override fun onFailure(call: Call<ApiResponse<T>>, t: Throwable) {
        if (t is HttpException) {
            onFailed(t.code(), t.message())
        } else {
            // Errors that are not HTTP errors, such as IO failures, are reported with code -1.
            onFailed(-1, t.message)
        }
    }

    protected abstract fun onSuccess(data: T?)

    protected open fun onFailed(code: Int, msg: String?) {
        LiveDataBus.get().with("disLoading", String::class.java).postValue("")
        ToastUtil.initToast(msg)
    }
}
