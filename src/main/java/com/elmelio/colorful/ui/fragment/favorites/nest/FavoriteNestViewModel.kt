/*
 * Exposes the favorites list to observers. GetFavo hands the favorites fetch to the inherited
 * request helper together with _getFavoList. setLike sends a favorite change whose result goes to
 * a holder that nothing else keeps.
 */
package com.elmelio.colorful.ui.fragment.favorites.nest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elmelio.colorful.base.viewmodel.BaseViewModel
import com.elmelio.colorful.bean.HomeListBean
import com.elmelio.colorful.network.httpRequestCoroutine
import com.elmelio.colorful.state.ResultState

class FavoriteNestViewModel : BaseViewModel() {

    private val _getFavoList = MutableLiveData<ResultState<HomeListBean>>()
    val getFavoList: LiveData<ResultState<HomeListBean>>
        get() = _getFavoList

    fun GetFavo() {
        request(
            block = {
                httpRequestCoroutine.GetFavo()
            },
            resultState = _getFavoList,
        )
    }

    /**
     * The MutableLiveData built inline is held by nothing else, so no observer can see the outcome
     * of PostFavo.
     */
    fun setLike(wpId:Int,kind:Int,favo:Int) {
        request(
            block = {
                httpRequestCoroutine.PostFavo(wpId, kind, favo)
            },
            resultState = MutableLiveData<ResultState<Any>>(),
        )
    }
}
