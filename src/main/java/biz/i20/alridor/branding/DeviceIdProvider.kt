package biz.i20.alridor.branding

import android.content.Context
import android.os.Build

/**
 * Names this device for the instance info: its model.
 */
class DeviceIdProvider private constructor() {

    fun getDeviceName(ctx: Context): String = Build.MODEL ?: ""

    companion object {
        private val instance = DeviceIdProvider()

        @JvmStatic
        fun getInstance(): DeviceIdProvider = instance
    }
}
