/*
 * Builds a Retrofit service for a given base URL on top of a freshly built OkHttpClient, and
 * subclasses configure both builders through two abstract hooks.
 */
package com.elmelio.colorful.network

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit

abstract class BaseNetworkApi {

    /**
     * Each call creates a new OkHttpClient and Retrofit instance, so callers should keep the
     * result, as the lazy apiService values do.
     */
    fun <T> getApi(serviceClass: Class<T>, baseUrl: String): T {
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(getOkHttpClient())
        // The hook runs before build(), so any converters it adds apply to the created service.
        return setRetrofitBuilder(retrofitBuilder).build().create(serviceClass)
    }

    abstract fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder
    abstract fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder

    private fun getOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        return setHttpClientBuilder(builder).build()
    }


    private fun getOkHttpClient2(): OkHttpClient {
        OkHttpClient().newBuilder()
            .connectTimeout(20L, TimeUnit.SECONDS)
            .readTimeout(20L, TimeUnit.SECONDS)
            .writeTimeout(20L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
        return getOkHttpClient2()
    }

}
