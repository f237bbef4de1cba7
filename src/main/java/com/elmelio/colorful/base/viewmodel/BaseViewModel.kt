/*
 * Both request overloads launch block in viewModelScope, run it on the IO dispatcher with
 * withContext, and handle the result back on the coroutine's own dispatcher. One overload reports
 * loading and outcome through a ResultState LiveData. The other shows and hides a dialog through
 * loadingChange and calls success or error directly. Each returns its Job, so the request can be
 * cancelled.
 */
package com.elmelio.colorful.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elmelio.colorful.network.AppException
import com.elmelio.colorful.network.BaseResponse
import com.elmelio.colorful.network.ExceptionHandle
import com.elmelio.colorful.state.ResultState
import com.elmelio.colorful.state.paresException
import com.elmelio.colorful.state.paresResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel : ViewModel() {

    /**
     * Created on first access only, so a model that never uses the callback overload never
     * allocates it.
     */
    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    inner class UiLoadingChange {
        val showDialog = MutableLiveData<String>()
        val dismissDialog = MutableLiveData<Boolean>()
    }

    /**
     * Runs block on the IO dispatcher and hands its outcome to resultState on the main thread.
     */
    fun <T> request(
        block: suspend () -> BaseResponse<T>,
        resultState: MutableLiveData<ResultState<T>>,
        isShowDialog: Boolean = false,
        loadingMessage: String = "请求网络中..."
    ): Job = viewModelScope.launch {
        if (isShowDialog) resultState.value = ResultState.onAppLoading(loadingMessage)
        runCatching { withContext(Dispatchers.IO) { block() } }
            .onSuccess { resultState.paresResult(it) }
            .onFailure { resultState.paresException(it) }
    }

    /**
     * Same call, with the data given to success and a server failure or thrown error given to error.
     */
    fun <T> request(
        block: suspend () -> BaseResponse<T>,
        success: (T) -> Unit,
        error: (AppException) -> Unit,
        isShowDialog: Boolean = false,
        loadingMessage: String = "请求网络中..."
    ): Job = viewModelScope.launch {
        if (isShowDialog) loadingChange.showDialog.value = loadingMessage
        runCatching { withContext(Dispatchers.IO) { block() } }
            .onSuccess {
                loadingChange.dismissDialog.value = false
                // A response whose isSucces is false becomes an AppException with the server's
                // code and msg. An ApiResponse with code 401 reaches error as AppException(401,
                // msg), and success is not called.
                if (it.isSucces()) success(it.getResponseData())
                else error(AppException(it.getResponseCode(), it.getResponseMsg()))
            }
            .onFailure {
                loadingChange.dismissDialog.value = false
                error(ExceptionHandle.handleException(it))
            }
    }
}
