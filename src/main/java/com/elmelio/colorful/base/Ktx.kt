/*
 * Lazily caches Ktx.app on first read, so app must be set before that read.
 */
package com.elmelio.colorful.base

import android.app.Application

val appContext : Application by lazy { Ktx.app }

object Ktx {
    lateinit var app: Application
}
