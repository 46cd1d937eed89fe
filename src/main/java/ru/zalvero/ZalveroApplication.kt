/*
 * Builds one delegate from a fixed config and routes the app's startup and configuration callbacks
 * through it, then plants a logging tree once the app is created.
 */
package ru.zalvero

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import biz.i20.alridor.application.ZalveroConfig
import biz.i20.alridor.application.ApplicationDelegate
import biz.i20.alridor.application.AlriDorFactory
import timber.log.Timber

class ZalveroApplication : Application() {

    /**
     * The first access happens in attachBaseContext, so createDelegate receives this Application
     * before its base context is set.
     */
    private val core: ApplicationDelegate by lazy(::configureZalvero)

    private fun configureZalvero(): ApplicationDelegate =
        AlriDorFactory.instance.createDelegate(
            context = this,
            config = ZalveroConfig(
                versionName = "1.8.7",
                versionCode = 17,
                packageName = "org.zalvero.teahouse",
                flavorName = "teahouse"
            )
        )

    override fun attachBaseContext(base: Context) {
        core.attachBaseContext(base)
        // The wrapped context becomes the app's base context, so the delegate must be attached to
        // the raw one first.
        super.attachBaseContext(core.wrapContext(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        core.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        core.onTerminate()

        // Later Timber log calls in the process go through CrashlyticsTree.
        Timber.plant(CrashlyticsTree())
    }
}
