/*
 * Exposes two lazily created ApiService clients that share NetworkApi's setup, one for each server
 * base URL, and each with its own OkHttpClient.
 */
@file:JvmName("NetworkApiKt")

package com.elmelio.colorful.network

val apiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkApi.INSTANCE.getApi(ApiService::class.java, ApiService.SERVER_URL) }

val apiService2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkApi.INSTANCE.getApi(ApiService::class.java, ApiService.SERVER_URL2) }
