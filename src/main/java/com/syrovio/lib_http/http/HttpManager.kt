/*
 * Builds and caches Retrofit service proxies, keyed by module name and identify, each with its own
 * OkHttpClient. That client logs raw replies when a debug log tag is enabled and adds a stored
 * token header. Callers get the singleton from initInstance and then call initService with a
 * ServiceWrap. A repeat call with the same key returns the cached proxy if it is still an instance
 * of the requested class.
 */
package com.syrovio.lib_http.http

import android.annotation.SuppressLint
import android.util.Log

import com.syrovio.lib_http.http.api.ServiceWrap
import com.tencent.mmkv.MMKV
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class HttpManager private constructor() {
    /**
     * Created lazily on the first initService call; maps the key built from moduleName and
     * identify to its Retrofit proxy.
     */
    private var apiServiceMap: MutableMap<String, Any?>? = null
    private var useService: Any? = null

    @Synchronized
    fun <T> initService(proxy: ServiceWrap<T>): T {
        val baseUrl = proxy.host
        val cls: Class<T> = proxy.realService
        // For example, moduleName "user" and identify "v1" give the key "user$$v1", so services
        // sharing both parts share one cache slot.
        val classPath = "${proxy.moduleName}$$${proxy.identify}"
        if (apiServiceMap != null) {
            if (apiServiceMap!!.containsKey(classPath)) {
                useService = apiServiceMap!![classPath]
                // If the cached object is not of the requested class, control falls through and a
                // fresh proxy replaces it under the same key.
                if (cls.isInstance(useService)) {
                    return cls.cast(useService)!!
                } //做一下安全校验
            }
        } else {
            apiServiceMap = HashMap<String, Any?>()
        }
        val instance: T = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(initOkhttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(cls)
        apiServiceMap!![classPath] = instance
        return instance
    }

    private class MyInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            return chain.proceed(chain.request())
        }
    }

    @SuppressLint("CheckResult")
    class RawResponseLogInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val response = chain.proceed(request)

            // Only runs when the RawResponseLog tag is loggable at DEBUG; a read error is logged
            // rather than thrown, so the reply still reaches Retrofit.
            if (Log.isLoggable("RawResponseLog", Log.DEBUG)) try {
                // 讀取原始響應體字串
                val rawBody =
                    response.peekBody(Long.MAX_VALUE) // 使用 peekBody 避免消耗 response.body
                    .string()

                // 在 Logcat 中輸出
                Log.e(
                    "RawResponseLog",
                    ">>> URL: ${request.url}\n" +
                            ">>> code: ${response.code}\n" +
                            ">>> rawBody: $rawBody"
                )
            } catch (e: Exception) {
                Log.e("RawResponseLog", "讀取原始響應體失敗: ${e.message}")
            }

            // 原樣返回給後面的攔截器或 Retrofit
            return response
        }
    }

    class HeaderInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            // Reads the token from MMKV's default instance and sends an empty header when none is
            // stored; header() replaces any existing token header.
            val tokenStr: String = MMKV.defaultMMKV().getString("token", "")!!
            val newRequest = chain.request()
                .newBuilder()
                .header("token", tokenStr)
                .build()
            return chain.proceed(newRequest)
        }
    }

    companion object {
        @Volatile
        private var instance: HttpManager? = null

        @JvmStatic
        fun initInstance(): HttpManager {
            // Double-checked locking: the volatile field lets the unlocked first check see a fully
            // built instance.
            if (instance == null) {
                synchronized(HttpManager::class.java) {
                    if (instance == null) {
                        instance = HttpManager()
                    }
                }
            }
            return instance!!
        }

        fun initOkhttpClient(): OkHttpClient {
            val builder = OkHttpClient.Builder()
            // Added before the header interceptor, the logger prints the request URL as sent by
            // the caller; all three timeouts are 180 seconds, and failed connections are retried.
            builder.addInterceptor(RawResponseLogInterceptor())
            return builder
                .addInterceptor(HeaderInterceptor())
                .writeTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .connectTimeout(180, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()
        }
        private fun initOkhttpClientLambda1(it: String?) {
                Log.e("HttpLog", it ?: "")

            }
    }
}
