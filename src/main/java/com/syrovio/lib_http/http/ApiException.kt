package com.syrovio.lib_http.http

/**
 * 自定义错误
 */
class ApiException(errorMessage:String,val errorCode: Int) : Throwable(errorMessage)
