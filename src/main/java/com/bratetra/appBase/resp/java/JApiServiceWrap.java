/*
 * Singleton ServiceWrap that hands the HTTP library the JApiService interface with its id, module
 * name and mutable host; JResponseHttp passes it to HttpManager to obtain its API proxy.
 */
package com.bratetra.appBase.resp.java;

import com.syrovio.lib_http.http.api.ServiceWrap;

public class JApiServiceWrap implements ServiceWrap<JApiService> {

    /**
     * Empty by default; getHost returns whatever value it holds at call time.
     */
    public static String HOST = "";

    /**
     * Shares id and module name with ApiServiceWrap.
     */
    public static final String ID = "id_ws";
    public static final String MODULE_NAME = "ws";

    private volatile static JApiServiceWrap instance;

    private JApiServiceWrap() {
    }

    public static synchronized JApiServiceWrap getInstance() {
        if (instance == null) {
            synchronized (JApiServiceWrap.class) {
                if (instance == null) {
                    instance = new JApiServiceWrap();
                }
            }
        }
        return instance;
    }

    @Override
    public String getIdentify() {
        return ID;
    }

    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }

    @Override
    public String getHost() {
        return HOST;
    }

    @Override
    public Class<JApiService> getRealService() {
        return JApiService.class;
    }
}
