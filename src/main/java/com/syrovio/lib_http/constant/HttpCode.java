/*
 * Named integer response codes, including one marking an expired login.
 */
package com.syrovio.lib_http.constant;

public class HttpCode {
    //http code
    public static final int CODE_0 = 0;
    public static final int CODE_200 = 200;
    //登录过期
    public static final int CODE_RELOGIN = 200112;
}
