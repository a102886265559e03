/*
 * Singleton ServiceWrap supplying the HTTP library with the ApiService interface and its id,
 * module name and host.
 */
package com.bratetra.appBase.resp;

import com.syrovio.lib_http.http.api.ServiceWrap;

public class ApiServiceWrap implements ServiceWrap<ApiService> {

    /**
     * Empty until assigned; getHost reads it on each call, so later assignments are seen by later
     * calls.
     */
    public static String HOST = "";

    /**
     * Same id and module name as JApiServiceWrap.
     */
    public static final String ID = "id_ws";
    public static final String MODULE_NAME = "ws";

    private volatile static ApiServiceWrap instance;

    private ApiServiceWrap() {
    }

    /**
     * Lazily creates the one instance under the class-wide lock.
     */
    public static synchronized ApiServiceWrap getInstance() {
        if (instance == null) {
            synchronized (ApiServiceWrap.class) {
                if (instance == null) {
                    instance = new ApiServiceWrap();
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
    public Class<ApiService> getRealService() {
        return ApiService.class;
    }
}
