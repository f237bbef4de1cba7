/*
 * Fetches pages of ring lists over the coroutine HTTP client and publishes each outcome, wrapped
 * in ResultState, through one LiveData, handing every call and that holder to the base request
 * helper.
 */
package com.elmelio.colorful.ui.fragment.ringtone.music

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elmelio.colorful.base.viewmodel.BaseViewModel
import com.elmelio.colorful.bean.MusicListBean
import com.elmelio.colorful.network.httpRequestCoroutine
import com.elmelio.colorful.state.ResultState

class MusicModel : BaseViewModel() {

    /**
     * Only this class writes to it; callers observe the read-only liveByKindList.
     */
    private var _liveByKindList = MutableLiveData<ResultState<MusicListBean>>()
    val liveByKindList: LiveData<ResultState<MusicListBean>>
        get() = _liveByKindList


    fun GetRingsListByKind(kind: Int, pageSize: Int, pageNum: Int) {
        request(
            {
                httpRequestCoroutine.GetRingsListByKind(kind, pageSize, pageNum)
            },
            _liveByKindList
        )
    }

    /**
     * Writes into the same holder as GetRingsListByKind, so observers cannot tell a favourites
     * page from a by-kind page from the holder alone.
     */
    fun GetRingsFavo(pageSize: Int, pageNum: Int) {
        request(
            {
                httpRequestCoroutine.GetRingsFavo(pageSize, pageNum)
            },
            _liveByKindList
        )
    }
}
