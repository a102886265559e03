/*
 * Holds a decoded JSON API reply, where Gson fills each field from either of its two key names so
 * both naming styles map onto the same property.
 */
package com.syrovio.lib_http.http

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ApiResponse<T> : Serializable {
    @SerializedName(value = "data", alternate = ["result"])
    private var data: T? = null

    @SerializedName(value = "message", alternate = ["msg"])
    var msg: String = ""

    @SerializedName(value = "errorCode", alternate = ["code"])
    var code: Int = 0

    fun data(): T? {
        return data
    }

    override fun toString(): String {
        return "ApiResponse(data=$data, msg='$msg', code=$code)"
    }


    //请求成功的code
    companion object {
        /**
         * Both 0 and 200 count as success; BaseCallBack and getResult both test membership here.
         */
        val REQUEST_SUCCESS = arrayOf(0, 200)
    }
}
