/*
 * Supplies the shared client setup: a Gson converter for response bodies, 10-second connect, read
 * and write timeouts, and three interceptors that run in the order they are added. Each request
 * first passes header handling. It then has its SERVER_URL prefix rewritten when it carries a
 * "newurl" header. Finally it is logged at body level in debug builds only.
 */
package com.elmelio.colorful.network

import android.text.TextUtils

import com.google.gson.GsonBuilder
import com.elmelio.colorful.App

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkApi : BaseNetworkApi() {

    companion object {
        /**
         * Single shared instance used by both apiService values.
         */
        val INSTANCE: NetworkApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkApi() }
    }

    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        builder.run {
            // Application interceptors run in registration order, so the logger sees the URL after
            // it has been rewritten.
            addInterceptor(UserAgentInterceptor())  //添加header的拦截器
            addInterceptor(UrlInterceptor())        //替换请求地址的拦截器
            addInterceptor(LogCatInterceptor())//日志拦截器
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(10, TimeUnit.SECONDS)
            writeTimeout(10, TimeUnit.SECONDS)
        }
        return builder
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        builder.run {
            addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        }
        return builder
    }

    //header的拦截器
    inner class UserAgentInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val builder = chain.request().newBuilder()
            if (!TextUtils.isEmpty("")) {
                builder.addHeader("Auth-Token", "")
            }
            return chain.proceed(builder.build())
        }
    }


    inner class UrlInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()
            // A request opts into another host by carrying this header; without it, the request
            // continues unchanged.
            val newurl = original.header("newurl")
            if (!newurl.isNullOrEmpty()) {
                // replace swaps the SERVER_URL prefix for the header value and keeps the path
                // after it, for example the part GetFavo. A URL built from SERVER_URL2 does not
                // contain that prefix, so it stays the same.
                val rewrittenUrl = original.url.toString().replace(ApiService.SERVER_URL, newurl)
                var newRequest: Request? = null
                rewrittenUrl?.let {
                    var request: Request.Builder? = original.newBuilder()?.url(it)
                    // The marker header is removed so it is not sent to the server.
                    request = request?.removeHeader("newurl")
                    newRequest = request?.build()
                }
                return chain.proceed(newRequest!!)
            }
            return chain.proceed(original)
        }
    }

    /**
     * Log收集器
     */
    inner class LogCatInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // A new logging interceptor is made for each request and reads App.isDebug each time,
            // so the level follows the flag at request time; with level NONE the request passes
            // through without being logged.
            return HttpLoggingInterceptor().apply { level = if (App.isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE }.intercept(chain)
        }
    }


}
