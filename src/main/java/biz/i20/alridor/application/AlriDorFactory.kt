package biz.i20.alridor.application

import android.app.Application

/**
 * Builds the delegate that runs the app-wide setup for the platform Application.
 */
class AlriDorFactory private constructor() {

    fun createDelegate(context: Application, config: ZalveroConfig): ApplicationDelegate =
        ZalveroApplication(context, config)

    companion object {
        @JvmField
        val instance = AlriDorFactory()
    }
}
