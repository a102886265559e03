/*
 * Base view model that routes click events back to the hosting screen through a swappable BaseUtil
 * holder, uploads a file as one multipart "file" part, and merges paged list responses into a
 * State. The holder starts with an object that has only BaseUtil's default members. It is replaced
 * only when the activity or fragment base sets itself during view binding. Paging advances the
 * inherited page field from each response's current page number.
 */
package com.bratetra.appBase.base

import android.view.View
import com.syrovio.lib_http.http.ApiResponse
import com.syrovio.lib_http.http.HttpManager
import com.syrovio.lib_http.http2.request
import com.kunminx.architecture.ui.state.State
import com.bratetra.appBase.bean.BaseList
import com.bratetra.appBase.resp.ApiService
import com.bratetra.appBase.resp.ApiServiceWrap
import com.bratetra.common.base.BaseViewModel
import java.io.File
import java.net.URLConnection
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

open class BaseAiVm : BaseViewModel() {

    protected val api: ApiService = HttpManager.initInstance().initService(ApiServiceWrap.getInstance())
    var util: State<BaseUtil> = State(object : BaseUtil{})

    /**
     * Integer operations pass an empty string as the name, and String operations pass -1 as the
     * code, so the receiver gets both forms through one method.
     */
    fun onClickView(operate: Int) {
        util.get()?.onClickView(operate, "", null)
    }

    fun onClickView(operate: String) {
        util.get()?.onClickView(-1, operate, null)
    }

    fun onClickView(operate: String, view: View?) {
        util.get()?.onClickView(-1, operate, view)
    }

    fun onClickView(operate: Int, view: View?) {
        util.get()?.onClickView(operate, "", view)
    }

    fun uploadFile(path: String, block: (String) -> Unit) {
        request<String> {
            showLoading = true
            // The loading indicator is not dismissed when the request finishes, so it stays up
            // until something else hides it.
            dismissLoadingWhenFinish = false
            onRequest = {
                val file = File(path)
                val contentTypeFor = URLConnection.getFileNameMap().getContentTypeFor(file.name)
                // An extension the file-name map does not know gives null here, and the file is
                // then sent with no media type.
                val body: RequestBody = file.asRequestBody(contentTypeFor?.toMediaTypeOrNull())
                val filePart = MultipartBody.Part.createFormData("file", file.name, body)
                api.upload(filePart)
            }
            onSuccess = {
                block.invoke(it.orEmpty())
            }
            // Failure also calls block, with an empty string, so the caller gets the same value
            // for a failure and for an empty successful result.
            onFailure = { _: Int, _: String ->
                block.invoke("")
            }
        }
    }

    fun <T> setListDatas(it: ApiResponse<BaseList<T>>, list: State<List<T>>) {
        // Set before any data check, so it happens even when the response carries no data.
        mRefreshViewDefault.set(true)
        // Page 1 replaces the list. Later pages append in place only when the current value is a
        // MutableList. For example, current 3 adds r to the existing items and sets page to 4.
        // Null data or null records leave both the list and the page unchanged.
        it.data()?.let { d ->
            d.records?.let { r ->
                if (d.current == 1) {
                    list.set(r)
                } else {
                    (list.get() as? MutableList<T>)?.let { l ->
                        l.addAll(r)
                        list.set(l)
                    }
                }
                // The next load asks for the page after the one just received.
                page = d.current + 1
            }
        }
    }
}
