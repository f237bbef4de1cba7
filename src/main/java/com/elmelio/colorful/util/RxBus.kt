/*
 * A process-wide event bus: post pushes a tag with an object, and toObservableType passes the
 * matching ones to subscribers.
 */
package com.elmelio.colorful.util

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Tagged events: a subscriber of a tag gets only the objects posted under that tag.
 */
class RxBus private constructor() {

    /**
     * toSerialized lets posts from several threads arrive one at a time. A PublishSubject replays
     * nothing, so subscribers see only posts made after they subscribe.
     */
    private val bus = PublishSubject.create<Pair<String, Any?>>().toSerialized()

    fun post(tag: String, obj: Any?) = bus.onNext(tag to obj)

    fun <T> toObservableType(tag: String, type: Class<T>): Observable<T> =
        bus.filter { it.first == tag && type.isInstance(it.second) }.map { type.cast(it.second) }

    companion object {
        private val INSTANCE by lazy { RxBus() }

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
