/*
 * Converts any throwable from a request into an AppException tagged with one Error kind.
 */
package com.elmelio.colorful.network

import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

object ExceptionHandle {

    /**
     * An AppException passes through without being wrapped again, while null and unmatched types
     * fall to UNKNOWN. A SocketTimeoutException is an InterruptedIOException, so it maps to
     * TIMEOUT_ERROR.
     */
    fun handleException(e: Throwable?): AppException = when (e) {
        is AppException -> e
        is HttpException, is ConnectException, is UnknownHostException -> AppException(Error.NETWORK_ERROR, e)
        is JsonParseException, is JSONException -> AppException(Error.PARSE_ERROR, e)
        is SSLException -> AppException(Error.SSL_ERROR, e)
        is InterruptedIOException -> AppException(Error.TIMEOUT_ERROR, e)
        else -> AppException(Error.UNKNOWN, e)
    }
}
