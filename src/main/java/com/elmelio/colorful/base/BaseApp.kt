/*
 * Stores the application object in Ktx.app during onCreate, after the framework's own setup has
 * run.
 */
package com.elmelio.colorful.base

import android.app.Application

open class BaseApp : Application() {

    override fun onCreate() {
        super.onCreate()
        Ktx.app = this
    }
}
