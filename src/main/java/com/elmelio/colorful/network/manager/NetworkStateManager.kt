/*
 * Keeps a single process-wide LiveData through which network status changes reach observers.
 */
package com.elmelio.colorful.network.manager

import androidx.lifecycle.MutableLiveData

class NetworkStateManager private constructor() {

    val mNetworkStateCallback = MutableLiveData<NetState>()

    companion object {
        // lazy is synchronized by default, so concurrent first calls share one instance.
        private val INSTANCE by lazy { NetworkStateManager() }

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
