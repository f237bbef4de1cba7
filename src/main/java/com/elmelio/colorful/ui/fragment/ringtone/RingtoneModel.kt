/*
 * Holds the tag list for one kind: getLiveTagByKind passes the kind to
 * httpRequestCoroutine.GetTagByKind through the inherited request, aiming it at the private holder
 * exposed read-only as liveByKindList, which RingtoneFragment observes.
 */
package com.elmelio.colorful.ui.fragment.ringtone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.elmelio.colorful.base.viewmodel.BaseViewModel
import com.elmelio.colorful.bean.TAGBean
import com.elmelio.colorful.network.httpRequestCoroutine
import com.elmelio.colorful.state.ResultState

class RingtoneModel : BaseViewModel() {

    private var _liveByKindList = MutableLiveData<ResultState<TAGBean>>()
    val liveByKindList: LiveData<ResultState<TAGBean>> get() = _liveByKindList

    fun getLiveTagByKind(kind:Int){
        request({ httpRequestCoroutine.GetTagByKind(kind) }, _liveByKindList)
    }
}
