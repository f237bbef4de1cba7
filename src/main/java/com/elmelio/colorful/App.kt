/*
 * Application subclass that, at process start, sets up crash reporting, stores the application
 * context in a companion for static access, and installs an ExoPlayer-backed factory as the global
 * video player config.
 */
package com.elmelio.colorful

import android.content.Context

import com.elmelio.colorful.base.BaseApp
import com.elmelio.colorful.view.play.exo.ExoMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager
import com.tencent.bugly.crashreport.CrashReport

class App : BaseApp(){

    companion object {
        val isDebug: Boolean = true
        private lateinit var instance: Context
        /**
         * JvmName makes the Java getter appContext() so it does not clash with getAppContext()
         * below; both read the same lateinit field and throw if called before onCreate.
         */
        @get:JvmName("appContext") val appContext: Context get() = instance
        fun getAppContext(): Context {
            return instance
        }
    }

    override fun onCreate() {
        super.onCreate()
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false);
        instance=applicationContext;
        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder()
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .build()
        )
    }

}
