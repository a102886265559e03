/*
 * OkHttp interceptor that signs JSON POST bodies. It reads the body, collects the top-level
 * primitive fields, and builds an uppercase MD5 signature over the sorted fields wrapped between
 * two configured keys. It then writes the signature back into the body as a "sign" field. GET
 * requests, url-encoded form POSTs, POSTs without a body and every other content type go through
 * without a signature. The JSON body is read and parsed twice, once to collect the fields and once
 * to add the signature.
 */
package com.syrovio.lib_http.sign

import com.syrovio.lib_http.constant.ConstantsHttp
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.bratetra.common.utils.logI
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import java.security.SecureRandom

class SignInterceptor : Interceptor {

    private val gson by lazy {
        Gson()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        if ("GET".equals(request.method, ignoreCase = true)) {
            // GET requests are rebuilt with the same URL and carry no signature.
            return chain.proceed(builder.url(request.url).build())
        } else if ("POST".equals(request.method, ignoreCase = true) && request.body != null) {
            //        1，表单数据（x-www-form-urlencoded）
            if (request.body?.contentType() != null && request.body?.contentType().toString().contains("application/x-www-form-urlencoded")) {
                //        1，表单数据（x-www-form-urlencoded）這里不處理
                return chain.proceed(
                    builder
                        .method(request.method, request.body)
                        .build()
                )
            }
            //        2，JSON 数据（application/json）
            else if (request.body?.contentType() != null && request.body?.contentType().toString().contains("application/json")) {
                // 对于JSON请求，使用Gson解析JSON为Map
                val paramsMap = extractPostJsonParamsWithGson(request)
                // Runs even when extraction returned an empty map, which gives a signature over
                // the two wrapping keys alone.
                val sign = generateSign(paramsMap)
                // 将签名添加到JSON请求体中
                val newRequestBody = addSignToJsonBodyWithGson(request.body!!, sign)
                logI("RetrofitLog 當前爲post Json請求,請求加密：sign:$sign 新參數：$newRequestBody")
                return chain.proceed(
                    builder
                        .method(request.method, newRequestBody)
                        .build()
                )
            }
        }
        // Reached for other methods, a POST with no body, or a POST body such as multipart that is
        // neither form nor JSON; the request goes out unchanged.
        return chain.proceed(request)
    }

    // 提取 GET 参数
    private fun extractGetParams(httpUrl: HttpUrl): Map<String, String> {
        val paramsMap = mutableMapOf<String, String>()
        for (paramName in httpUrl.queryParameterNames) {
            val paramValue = httpUrl.queryParameter(paramName) ?: ""
            paramsMap[paramName] = paramValue
        }
        return paramsMap
    }

    // 提取 POST 表单参数
    private fun extractPostFormParams(originalRequest: Request): Map<String, String> {
        val formBody = originalRequest.body as FormBody
        val paramsMap = mutableMapOf<String, String>()
        for (i in 0 until formBody.size) {
            paramsMap[formBody.name(i)] = formBody.value(i)
        }
        return paramsMap
    }

    // 提取 POST JSON 参数
    private fun extractPostJsonParamsWithGson(originalRequest: Request): Map<String, String> {
        try {
            // 读取 JSON 请求体内容
            val buffer = Buffer()
            originalRequest.body!!.writeTo(buffer)
            val requestBodyString = buffer.readUtf8()

            // 使用Gson解析JSON
            val jsonElement = JsonParser().parse(requestBodyString)
            if (jsonElement.isJsonObject) {
                val jsonObject = jsonElement.asJsonObject
                val paramsMap = mutableMapOf<String, String>()
                for ((key, value) in jsonObject.entrySet()) {
                    // Nested objects, arrays and JSON null are skipped, so only top-level strings,
                    // numbers and booleans are signed, each in its string form; for example, true
                    // becomes "true".
                    if (value.isJsonPrimitive) {
                        paramsMap[key] = value.asString
                    }
                }
                return paramsMap
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // An unparseable body, a top-level array or a top-level primitive all end here with an
        // empty map.
        return emptyMap()
    }

    // 创建随机字符串
    private fun generateRandomString(length: Int = 32): String {
        val characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        val random = SecureRandom()
        return (1..length)
            .map { characters[random.nextInt(characters.length)] }
            .joinToString("")
    }

    // 生成签名
    fun generateSign(paramsMap: Map<String, String>): String {
        // Keys sort in plain String order, which is case-sensitive, so uppercase keys come before
        // lowercase ones.
        val sortedParams = paramsMap.keys.sorted()

        val signBuilder = StringBuilder()
        for (key in sortedParams) {
            val value = paramsMap[key]
            // Joins the fields as key=value pairs with & between them; for example, {b:2, a:1}
            // gives a=1&b=2.
            if (signBuilder.isNotEmpty()) {
                signBuilder.append("&")
            }
            signBuilder.append(key).append("=").append(value)
        }

        val signKeyStart = ConstantsHttp.SIGN_START_KEY
        val signKeyEnd = ConstantsHttp.SIGN_END_KEY
        // With an empty map the middle part is empty, so the input has two & in a row between the
        // wrapping keys.
        val hashInput = "sign_start_key=$signKeyStart&$signBuilder&sign_end_key=$signKeyEnd"
        val sign = MD5Util.md5(hashInput)

        // The result is uppercased, so any letters in the string MD5Util returns end up in upper
        // case.
        return sign.uppercase()
    }

    // 将签名添加到 URL
    private fun addSignToUrl(originalHttpUrl: HttpUrl, paramsMap: Map<String, String>, sign: String): HttpUrl {
        val builder = originalHttpUrl.newBuilder()
        return builder
            .addQueryParameter("sign", sign)
            .addQueryParameter("timestamp", paramsMap["timestamp"])
            .addQueryParameter("nonce", paramsMap["nonce"])
            .build()
    }

    // 将签名添加到表单请求体
    private fun addSignToFormBody(originalBody: RequestBody, paramsMap: Map<String, String>, sign: String): RequestBody {
        return if (originalBody is FormBody) {
            val builder = FormBody.Builder()
            for (i in 0 until originalBody.size) {
                builder.add(originalBody.name(i), originalBody.value(i))
            }

            // 添加额外参数
            builder.add("sign", sign)
            builder.add("timestamp", paramsMap["timestamp"] ?: "")
            builder.add("nonce", paramsMap["nonce"] ?: "")

            builder.build()
        } else {
            originalBody
        }
    }

    // 将签名添加到JSON请求体 (使用Gson)
    private fun addSignToJsonBodyWithGson(originalBody: RequestBody, sign: String): RequestBody {
        try {
            // 读取原始JSON内容
            val buffer = Buffer()
            originalBody.writeTo(buffer)
            val originalJson = buffer.readUtf8()

            // 使用Gson解析为JsonObject
            val jsonElement = JsonParser().parse(originalJson)
            // addProperty replaces any existing sign field. The signature was computed before that
            // field was added, so a primitive sign value already in the body was part of the
            // signed input.
            if (jsonElement.isJsonObject) {
                val jsonObject = jsonElement.asJsonObject

                // 添加签名字段
                jsonObject.addProperty("sign", sign)

                // 转换回JSON字符串
                val newJson = gson.toJson(jsonObject)

                // 创建新的RequestBody
                return RequestBody.create(originalBody.contentType(), newJson)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A body that fails to parse or is not a JSON object goes out unchanged and without a sign
        // field, even though a signature was computed.
        return originalBody
    }
}
