/*
 * Generic contract pairing a service interface type with its identifier, module name and host.
 */
package com.syrovio.lib_http.http.api;

/**
 * 接口封装
 */
public interface ServiceWrap<T> {
    String getIdentify();

    Class<T> getRealService();

    String getModuleName();

    String getHost();
}
