/*
 * MainViewModel exposes network results and a playback ticker to the view through LiveData. Each
 * request method passes a call on httpRequestCoroutine, together with its private MutableLiveData,
 * to request from BaseViewModel, and the view observes the matching read-only property.
 * subscribe() creates the CompositeDisposable, listens for RxBus "isPlaying" events and starts an
 * interval that posts its tick count to messageLiveData. clearDisposableProgress and
 * clearCompositeProgress undo this state.
 */
package com.elmelio.colorful.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elmelio.colorful.base.viewmodel.BaseViewModel
import com.elmelio.colorful.bean.FirstVisitBean
import com.elmelio.colorful.bean.MusicBean
import com.elmelio.colorful.bean.NormalBean
import com.elmelio.colorful.network.httpRequestCoroutine
import com.elmelio.colorful.state.ResultState
import com.elmelio.colorful.util.RxBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MainViewModel : BaseViewModel() {

    /**
     * While non-null, a ticker is running, and upDataPlayProgress will not start another until
     * clearDisposableProgress resets this to null.
     */
    protected var mDisposableProgress: Disposable? = null
    protected var mCompositeDisposable: CompositeDisposable? = null

    private var _listFirstVisit = MutableLiveData<ResultState<FirstVisitBean>>()
    val listFirstVisit: LiveData<ResultState<FirstVisitBean>> get() = _listFirstVisit
    fun FirstVisit() {
        request(
            { httpRequestCoroutine.FirstVisit() },
            _listFirstVisit
        )
    }

    private val _messageLiveData = MutableLiveData<String>()
    val messageLiveData: LiveData<String> get() = _messageLiveData

    private var _listUserInfo = MutableLiveData<ResultState<FirstVisitBean>>()
    val listUserInfo: LiveData<ResultState<FirstVisitBean>> get() = _listUserInfo
    fun UserInfo() {
        request(

            { httpRequestCoroutine.UserInfo() },
            _listUserInfo
        )
    }

    private var _bindEmailResult = MutableLiveData<ResultState<NormalBean>>()
    val bindEmailResult: LiveData<ResultState<NormalBean>> get() = _bindEmailResult

    fun BindEmail(email: String) {
        request(
            { httpRequestCoroutine.BindEmail(email) },
            _bindEmailResult
        )
    }

    private var _UserUsageLogResult = MutableLiveData<ResultState<NormalBean>>()
    val userUsageLogResult: LiveData<ResultState<NormalBean>> get() = _UserUsageLogResult

    fun UserUsageLog(log: String) {
        request(
            { httpRequestCoroutine.UserUsageLog(log) },
            _UserUsageLogResult
        )
    }

    private var _UserBehaviorLogResult = MutableLiveData<ResultState<NormalBean>>()
    val userBehaviorLogResult: LiveData<ResultState<NormalBean>> get() = _UserBehaviorLogResult

    fun UserBehaviorLogResult(log: String) {
        request(
            { httpRequestCoroutine.UserBehaviorLog(log) },
            _UserBehaviorLogResult
        )
    }



    /**
     * musicItem is passed on, but the ticker never reads it, so an event only restarts ticking
     * after the previous ticker was cleared.
     */
    open fun updateCurrentPlayInfo(musicItem: String) {
        upDataPlayProgress(musicItem)
    }


    protected open fun upDataPlayProgress(musicItem: String) {
        if (mDisposableProgress == null) {
            // With no initial delay, tick 0 is emitted at once, then 1, 2 and so on every 2800 ms,
            // so after 5.6 s messageLiveData has held "0", "1" and "2".
            mDisposableProgress = Observable.interval(0, 2800, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { n ->
                    updateCurrentPlayProgress(
                        n.toString()
                    )
                }
            // If subscribe has not run, the composite is null and the ticker is not added, so only
            // clearDisposableProgress can stop it.
            mCompositeDisposable?.add(mDisposableProgress!!)
        }
    }

    protected open fun updateCurrentPlayProgress(musicItem: String) {
        // Assigning value must happen on the main thread, which the observeOn above provides.
        _messageLiveData.value = musicItem
    }

    /**
     * The composite is created only when missing, but each call adds another RxBus subscription to
     * it.
     */
    open fun subscribe() {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }

        mCompositeDisposable!!.add(
            RxBus.getInstance().toObservableType(
                "isPlaying",  MusicBean::class.java
            ).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe {
             updateCurrentPlayInfo("")
        })
        upDataPlayProgress("")
    }

     fun setLike(wpId: Int, kind: Int, favo: Int){
        request({httpRequestCoroutine.PostFavo(wpId=wpId,kind=kind,favo=favo) },
            MutableLiveData<ResultState<Any>>()
        )
    }


    open fun clearDisposableProgress() {
        if (mDisposableProgress != null) {
            mDisposableProgress!!.dispose()
        }
        // Resetting to null lets the next upDataPlayProgress call start a fresh ticker.
        mDisposableProgress = null

    }

    open fun clearCompositeProgress() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable!!.dispose()
            mCompositeDisposable!!.clear()
        }
        // A disposed CompositeDisposable disposes anything added later, so it is dropped and
        // subscribe builds a new one.
        mCompositeDisposable = null
    }

}
