/*
 * Debug logging whose lines are dropped unless App.isDebug is true.
 */
package com.elmelio.colorful.util

import android.util.Log
import com.elmelio.colorful.App

object LogUtil {

    fun d(tag: String, msg: String) {
        if (App.isDebug) Log.d(tag, msg)
    }
}
