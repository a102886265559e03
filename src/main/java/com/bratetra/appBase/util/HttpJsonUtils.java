package com.bratetra.appBase.util;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds OkHttp request bodies whose content type is application/json from org.json values.
 */
public class HttpJsonUtils {

    /**
     * 根据提供的 JSONObject 构造 HTTP 请求体
     *
     * @param json 要发送的 JSON 数据对象
     * @return RequestBody 对象，用于 HTTP 请求
     * @throws JSONException 如果 JSON 转换失败
     */
    public static RequestBody getHttpBody(JSONObject json) throws JSONException {
        // The body is the compact text form of the object; the declared JSONException is never
        // thrown by this line itself.
        return RequestBody.create(
                MediaType.parse("application/json"), json.toString());
    }
    public static RequestBody getHttpBody(JSONArray jsonArray) {
        return RequestBody.create(
                MediaType.parse("application/json"), jsonArray.toString());
    }

}
