/*
 * Feeds tag lists to the home screen. Each public method passes a GetTagByKind call to the
 * inherited request helper, and the LiveData it targets decides which observer gets the result.
 * Two streams carry tag lists and a third carries only a failure message.
 */
package com.elmelio.colorful.ui.fragment.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elmelio.colorful.base.viewmodel.BaseViewModel
import com.elmelio.colorful.bean.TAGBean
import com.elmelio.colorful.network.httpRequestCoroutine
import com.elmelio.colorful.state.ResultState

class HomeViewModel : BaseViewModel() {

    private val _liveByKindList = MutableLiveData<ResultState<TAGBean>>()
    val liveByKindList: LiveData<ResultState<TAGBean>>
        get() = _liveByKindList

    fun getLiveTagByKind(kind: Int) {

        request(
            block = {
                httpRequestCoroutine.GetTagByKind(kind)
            },
            resultState = _liveByKindList
        )
    }

    private val _staticByKindList = MutableLiveData<ResultState<TAGBean>>()
    val staticByKindList: LiveData<ResultState<TAGBean>>
        get() = _staticByKindList

    /**
     * Makes the same call as getLiveTagByKind. Only the target LiveData differs, so live and
     * static results stay apart even when both use one kind.
     */
    fun getStaticTagByKind(kind: Int) {
        request(
            block = {
                httpRequestCoroutine.GetTagByKind(kind)
            },
            resultState = _staticByKindList
        )

    }

    /**
     * Set only by GetFavoFaild's error handler, always to the same fixed string, and nothing here
     * clears it.
     */
    private val _faild = MutableLiveData<String>()
    val faild: LiveData<String>
        get() = _faild

    // Only failures are reported; a successful result is ignored
    fun GetFavoFaild(kind: Int) {

        request(
            block = {
                httpRequestCoroutine.GetTagByKind(kind)
            },
            success = {
            },
            error = {
                _faild.value = "请求失败"
            }
        )

    }

}
