/*
 * Requests the favorites list through httpRequestCoroutine and exposes the ResultState to
 * observers as LiveData.
 */
package com.elmelio.colorful.ui.fragment.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elmelio.colorful.base.viewmodel.BaseViewModel
import com.elmelio.colorful.bean.HomeListBean
import com.elmelio.colorful.network.httpRequestCoroutine
import com.elmelio.colorful.state.ResultState

class FavoritesViewModel : BaseViewModel() {
    private val _getFavoList = MutableLiveData<ResultState<HomeListBean>>()

    /**
     * Read-only view of _getFavoList, so only this class can set its value.
     */
    val getFavoList: LiveData<ResultState<HomeListBean>>
        get() = _getFavoList

    fun GetFavo() {
        // Passes request the GetFavo network call along with _getFavoList as the holder for its
        // ResultState.
        request({ httpRequestCoroutine.GetFavo() }, _getFavoList)
    }

}
