/*
 * Shared string constants for the HTTP library: preference keys, request header names, a log tag
 * and a route path.
 */
package com.syrovio.lib_http.constant;

public  class ConstantsHttp {
    public static final String LANGUAGE ="SP_LANGUAGE";//国际化 语言

    public static final String USER_INFO ="USER_INFO";//保存用户信息到SP 保存的key
    public static final String IS_LOGIN ="is_login";//是否登录
    public static final String HTTP_HEAD_TOKEN = "token";//访问令牌
    public static final String HTTP_HEAD_LANGUAGE = "Accept-Language";//国际化 语言

    public static final String TAG = "BOBO";
    /**
     * These two keys are not final, so any code can reassign them at runtime.
     */
    public static String SIGN_START_KEY = "SIGN_START_KEY";
    public static String SIGN_END_KEY = "SIGN_END_KEY";

    public static final String PATH_LOGIN_LOGIN ="/login/LoginActivity";//登录
}
