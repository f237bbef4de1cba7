/*
 * Subclasses map their own fields onto these four accessors, so every response shape is read the
 * same way.
 */
package com.elmelio.colorful.network

/**
 * A server envelope: whether the call succeeded, its data, and the server's code and message.
 */
abstract class BaseResponse<T> {

    abstract fun isSucces(): Boolean

    abstract fun getResponseData(): T

    abstract fun getResponseCode(): Int

    abstract fun getResponseMsg(): String
}
