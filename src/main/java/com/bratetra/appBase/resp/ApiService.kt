/*
 * Declares the app's HTTP calls as suspend Retrofit methods, so they must be called from a
 * coroutine. Each one returns the lib_http ApiResponse wrapper around a bean type, and callers
 * unwrap it. All paths come from ApiConstant except upload.
 */
package com.bratetra.appBase.resp

import com.syrovio.lib_http.http.ApiResponse
import com.bratetra.appBase.bean.Banner
import com.bratetra.appBase.bean.BaseList
import com.bratetra.appBase.bean.Comment
import com.bratetra.appBase.bean.Dict
import com.bratetra.appBase.bean.News
import com.bratetra.appBase.bean.UserRegister
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

interface ApiService {
    /**
     * 普通接口 get请求
     */
    @GET(ApiConstant.API_TEST)
    suspend fun banner(@QueryMap map: Map<String, Any>): ApiResponse<List<Banner>>

    // 登录
    @POST(ApiConstant.API_LOGIN)
    suspend fun login(@QueryMap map: Map<String, Any>): ApiResponse<UserRegister>

    // 注册
    @POST(ApiConstant.API_REGISTER)
    suspend fun register(@QueryMap map: Map<String, Any>): ApiResponse<UserRegister>

    // 通过父级获取字典
    @GET(ApiConstant.API_queryByParentCode)
    suspend fun queryByParentCode(@QueryMap map: Map<String, Any>): ApiResponse<MutableList<Dict>>

    // 资讯分页
    @GET(ApiConstant.API_queryInforPage)
    suspend fun queryInforPage(@QueryMap map: Map<String, Any>): ApiResponse<BaseList<News>>

    // 评论分页
    @GET(ApiConstant.API_queryCommentPage)
    suspend fun queryCommentPage(@QueryMap map: Map<String, Any>): ApiResponse<BaseList<Comment>>

    // 资讯详情
    @GET(ApiConstant.API_queryInforDetails)
    suspend fun queryInforDetails(@QueryMap map: Map<String, Any>): ApiResponse<News>




    @Multipart
    @POST("/xlqj-api/api/v1/config/uploadStorage")
    suspend fun upload(@Part part: MultipartBody.Part): ApiResponse<String>
}
