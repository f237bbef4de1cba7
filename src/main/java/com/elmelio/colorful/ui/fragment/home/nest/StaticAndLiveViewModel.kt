/*
 * Holds one fetch of items by tag: GetWpByTag passes its tag id, page size and page number to
 * httpRequestCoroutine.GetWpByTag through the inherited request, aiming it at the private holder
 * that observers read as getWpByTagList.
 */
package com.elmelio.colorful.ui.fragment.home.nest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.elmelio.colorful.base.viewmodel.BaseViewModel
import com.elmelio.colorful.bean.HomeListBean
import com.elmelio.colorful.network.httpRequestCoroutine
import com.elmelio.colorful.state.ResultState

class StaticAndLiveViewModel: BaseViewModel() {

    private var _getWpByTagList = MutableLiveData<ResultState<HomeListBean>>()
    val getWpByTagList: LiveData<ResultState<HomeListBean>> get() = _getWpByTagList

    fun GetWpByTag(tagId:Int,pageSize:Int,pageNum:Int){
        request({ httpRequestCoroutine.GetWpByTag(tagId, pageSize, pageNum) }, _getWpByTagList)
    }
}
