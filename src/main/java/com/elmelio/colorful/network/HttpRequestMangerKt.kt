@file:JvmName("HttpRequestMangerKt")

package com.elmelio.colorful.network

/**
 * One shared HttpRequestManger, created on first access under a lock.
 */
val HttpRequestCoroutine by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HttpRequestManger() }
