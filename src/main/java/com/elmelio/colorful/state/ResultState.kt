/*
 * Turns request outcomes into a sealed loading, success or error state and pushes it into a
 * LiveData. The extension functions assign a Success holding the response data, or an Error built
 * from the response code and message or from ExceptionHandle. Observers therefore get one state
 * per call, and setValue must run on the main thread.
 */
package com.elmelio.colorful.state

import androidx.lifecycle.MutableLiveData
import com.elmelio.colorful.network.AppException
import com.elmelio.colorful.network.BaseResponse
import com.elmelio.colorful.network.ExceptionHandle

/**
 * 请求回调处理
 */
fun <T> MutableLiveData<ResultState<T>>.paresResult(result: BaseResponse<T>) {
    // isSucces() alone picks the branch, so a failed response never exposes its data, only its
    // code and message.
    value = if (result.isSucces()) {
        ResultState.onAppSuccess(result.getResponseData())
    }else{
        ResultState.onAppError(AppException(result.getResponseCode(),result.getResponseMsg()))
    }
}

fun <T> MutableLiveData<ResultState<T>>.paresResult(result: T) {
    value = ResultState.onAppSuccess(result)
}

/**
 * 异常统一处理
 */
fun <T> MutableLiveData<ResultState<T>>.paresException(e: Throwable) {
    this.value = ResultState.onAppError(ExceptionHandle.handleException(e))
}

/**
 * Loading and Error extend ResultState<Nothing>, and with the out variance they can stand in for
 * any ResultState<T> without a type argument.
 */
sealed class ResultState<out T> {
    companion object {
        fun <T> onAppSuccess(data: T): ResultState<T> = Success(data)
        fun <T> onAppLoading(loadingMessage: String): ResultState<T> = Loading(loadingMessage)
        fun <T> onAppError(error: AppException): ResultState<T> = Error(error)
    }

    data class Loading(val loadingMessage: String) : ResultState<Nothing>()
    data class Success<out T>(val data: T) : ResultState<T>()
    data class Error(val error: AppException) : ResultState<Nothing>()
}
