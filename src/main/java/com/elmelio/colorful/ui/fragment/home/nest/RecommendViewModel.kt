/*
 * Runs paged random-list requests through the base view model's request helper and exposes the
 * outcomes as LiveData. GetWpRandomAll feeds its result state to recommendList, while GetFavoFaild
 * calls the same endpoint but reports only failures through faild.
 */
package com.elmelio.colorful.ui.fragment.home.nest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elmelio.colorful.base.viewmodel.BaseViewModel
import com.elmelio.colorful.bean.HomeListBean
import com.elmelio.colorful.network.AppException
import com.elmelio.colorful.network.httpRequestCoroutine
import com.elmelio.colorful.state.ResultState

class RecommendViewModel : BaseViewModel() {
    /**
     * Only this class writes the mutable holder; observers get the read-only recommendList view.
     */
    private val _recommendList = MutableLiveData<ResultState<HomeListBean>>()
    val recommendList: LiveData<ResultState<HomeListBean>>
        get() = _recommendList


    /**
     * 随机
     * */
    fun GetWpRandomAll(seed: Int, pageSize: Int, pageNum: Int) {
        request({ httpRequestCoroutine.GetWpRandomAll(seed, pageSize, pageNum) },
            _recommendList)
    }

    /**
     * Only the error callback in GetFavoFaild sets this, to a fixed message.
     */
    private val _faild = MutableLiveData<String>()

    val faild: LiveData<String>
        get() = _faild

    fun GetFavoFaild(seed: Int, pageSize: Int, pageNum: Int) {
        request({ httpRequestCoroutine.GetWpRandomAll(seed, pageSize, pageNum) },
            { },
            { _: AppException ->
                _faild.value = "请求失败"
            })
    }
}
