/*
 * Builds Retrofit service proxies that share one lazily created OkHttpClient and convert JSON
 * through the MGson instance. The client has fixed timeouts. It gets a logging interceptor only if
 * MyApplication.isDebugMode is true when the client is first built. That interceptor logs each
 * request's method, URL, form fields and headers, then the elapsed time, the status code and the
 * full response body. The client is built only once, so changing debug mode afterwards neither
 * adds nor removes logging.
 */
package com.vellalia.charging.net

import com.vellalia.charging.MyApplication
import com.vellalia.charging.common.LogUtil
import com.vellalia.charging.common.gson.MGson

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiFactory {
    private val mLoggingInterceptor: Interceptor by lazy { LoggingInterceptor() }

    /**
     * Each call builds a new Retrofit instance for the given base URL but reuses mClient. As a
     * result, every service created here shares one connection pool and one set of timeouts.
     */
    fun <T> createService(baseUrl: String, clazz: Class<T>): T {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(mClient)
            .addConverterFactory(GsonConverterFactory.create(MGson.getInstance()))
            .build()
            .create<T>(clazz)
    }

    private val mClient: OkHttpClient by lazy {
        newClient()
    }

    private val loginClient: OkHttpClient by lazy {
        newClient()
    }

    private fun newClient(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            // Connecting may take up to 30 seconds, but each read or write waits at most 10
            // seconds.
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(10, TimeUnit.SECONDS)
            writeTimeout(10, TimeUnit.SECONDS)
            if (MyApplication.isDebugMode) addInterceptor(mLoggingInterceptor)
        }.build()
    }

    private class LoggingInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val sb = StringBuilder()
            val startTime = System.nanoTime()
            val request = chain.request()
            sb.append(request.method + "\n")
            sb.append("Sending request\n" + request.url)
            when (request.method) {
                "POST" -> {
                    sb.append("?")
                    // Only FormBody fields are printed, joined as name=value pairs with '&'. A
                    // multipart or other POST body leaves just the trailing '?' in the log.
                    if (request.body is FormBody) {
                        val body = request.body as FormBody
                        for (i in 0 until body.size) {
                            sb.append(body.name(i) + "=" + body.value(i))
                            if (i != body.size - 1) {
                                sb.append("&")
                            }
                        }
                    }
                }
            }
            sb.append("\n").append(request.headers)
            LogUtil.v(sb.toString())
            val response = chain.proceed(request)
            sb.clear()
            // Dividing the nanoTime difference by 1e6 gives milliseconds as a Double; for example,
            // 2,500,000 ns is logged as 2.5ms.
            sb.append("Received response in " + (System.nanoTime() - startTime) / 1e6 + "ms\n")
                .append("code" + response.code + "\n")
            val body = response.body!!
            val source = body.source()
            // Requesting Long.MAX_VALUE bytes pulls the whole body into memory. Reading a clone of
            // the buffer leaves the original unread, so the caller still receives the complete
            // body.
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer
            val responseString = buffer.clone().readString(Charsets.UTF_8)
            LogUtil.e(sb.toString())
            LogUtil.e(responseString)
            return response
        }
    }
}
