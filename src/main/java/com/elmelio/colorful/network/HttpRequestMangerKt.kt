/*
 * Holds one HttpRequestManger, created on first access under a lock.
 */
package com.elmelio.colorful.network

val httpRequestCoroutine by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HttpRequestManger() }
