/*
 * Holds endpoint paths as constants so they can be used as Retrofit annotation values in
 * ApiService. Each starts with a slash, so Retrofit resolves it from the host of the base URL.
 */
package com.bratetra.appBase.resp

/**
 * 接口地址类
 */
object ApiConstant {
    const val API_TEST: String = "/banner/json"


    const val API_LOGIN: String = "/zqss-api/api/v1/login/userLogin"
    const val API_REGISTER: String = "/zqss-api/api/v1/login/userRegister"
    const val API_queryInforDetails = "/zqss-api/api/v1/home/queryInforDetails"
    const val API_queryByParentCode: String = "/zqss-api/api/v1/dict/queryByParentCode"
    const val API_queryInforPage: String = "/zqss-api/api/v1/home/queryInforPage"
    const val API_queryCommentPage: String = "/zqss-api/api/v1/home/queryCommentPage"
}
