/*
 * Singleton ServiceWrap giving the HTTP library JGroupApiService with its own id and module name,
 * distinct from the file-service wrappers, plus a mutable host.
 */
package com.bratetra.appBase.resp.java;

import com.syrovio.lib_http.http.api.ServiceWrap;

public class JGroupApiServiceWrap implements ServiceWrap<JGroupApiService> {

    /**
     * Empty until assigned; getHost reads it on every call.
     */
    public static String HOST = "";
    public static final String ID = "id_group_ws";
    public static final String MODULE_NAME = "group_ws";

    private volatile static JGroupApiServiceWrap instance;

    private JGroupApiServiceWrap() {
    }

    /**
     * Lazily creates one instance; both the method and the inner block lock on the class object.
     */
    public static synchronized JGroupApiServiceWrap getInstance() {
        if (instance == null) {
            synchronized (JGroupApiServiceWrap.class) {
                if (instance == null) {
                    instance = new JGroupApiServiceWrap();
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
    public Class<JGroupApiService> getRealService() {
        return JGroupApiService.class;
    }
}
