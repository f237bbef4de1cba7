/*
 * Provides helpers for screens that observe ResultState values. parseState, on either an activity
 * or a fragment, routes one state to the matching callback. getVmClazz reads the view model class
 * from a generic superclass.
 */
package com.elmelio.colorful.module

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.elmelio.colorful.network.AppException
import com.elmelio.colorful.state.ResultState
import java.lang.reflect.ParameterizedType

/**
 * The first type argument of obj's superclass, i.e. its view model class.
 */
@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): VM =
    (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as VM

/**
 * The activity receiver is not used; it only makes parseState callable inside activities. onError
 * and onLoading default to null, so those states are ignored unless a callback is given.
 */
fun <T> AppCompatActivity.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) = dispatchState(resultState, onSuccess, onError, onLoading)

fun <T> Fragment.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) = dispatchState(resultState, onSuccess, onError, onLoading)

private fun <T> dispatchState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)?,
    onLoading: (() -> Unit)?
) {
    // Loading and Error do nothing when their callback is null; only onSuccess always runs for its
    // state.
    when (resultState) {
        is ResultState.Loading -> onLoading?.invoke()
        is ResultState.Success -> onSuccess(resultState.data)
        is ResultState.Error -> onError?.invoke(resultState.error)
    }
}
