/*
 * Builds the device description sent during authentication. Creation runs from DeviceInfo.create
 * through Device.create into Data.create, and the OS and Screen values are read from the current
 * device. The application version is taken from getApp().config when Application is constructed,
 * so the app object must already be available at that point.
 */
package biz.i20.alridor.auth

import android.content.Context
import android.os.Build
import app.ui.util.AttributeDimensionReader
import biz.i20.alridor.componentdsl.getApp
import biz.i20.alridor.util.ResourceUtils
import com.google.gson.annotations.SerializedName
import java.util.Locale

data class DeviceInfo(
    @SerializedName("device")
    val device: Device
) {
    companion object DeviceInfoFactory {
        fun create(
            ctx: Context,
            fingerprint: String,
            pushToken: String
        ): DeviceInfo {
            return DeviceInfo(
                Device.create(ctx, fingerprint = fingerprint, pushToken = pushToken)
            )
        }
    }

    data class Device(
        @SerializedName("fingerprint")
        val fingerprint: String,

        @SerializedName("application")
        val application: Application = Application(),

        @SerializedName("data")
        val data: Data
    ) {
        /**
         * The default is evaluated on each construction, so it reflects whatever versionCode the
         * app config holds at that moment.
         */
        data class Application(
            @SerializedName("version")
            val version: Int = getApp().config.versionCode,
        )

        data class Data(
            @SerializedName("push_token")
            val pushToken: String?,

            @SerializedName("name")
            val name: String,

            @SerializedName("firebase_token")
            val firebaseToken: String?,

            @SerializedName("push_service_provider")
            val pushServiceProvider: String,

            @SerializedName("language")
            val language: String,

            @SerializedName("timestamp")
            val timestamp: Long,

            @SerializedName("os")
            val os: OS,

            @SerializedName("screen")
            val screen: Screen
        ) {
            companion object DeviceDataFactory {
                fun create(
                    ctx: Context,
                    pushToken: String
                ): Data {
                    // The incoming pushToken is sent as "firebase_token", while "push_token" is
                    // always null. The provider is fixed to "gcm", and the timestamp is in whole
                    // seconds because integer division by 1000 truncates the milliseconds.
                    return Data(
                        pushToken = null,
                        name = Build.MODEL,
                        firebaseToken = pushToken,
                        pushServiceProvider = "gcm",
                        language = Locale.getDefault().language,
                        timestamp = System.currentTimeMillis() / 1000,
                        os = OS(),
                        screen = Screen.fromContext(ctx)
                    )
                }
            }

            /**
             * The defaults read Build constants, so a plain OS() call describes the running
             * device.
             */
            data class OS(
                @SerializedName("manufacturer")
                val manufacturer: String = Build.MANUFACTURER,

                @SerializedName("name")
                val name: String = "Android",

                @SerializedName("version")
                val version: String = Build.VERSION.RELEASE
            )

            data class Screen(
                @SerializedName("resolution")
                val resolution: String,

                @SerializedName("aspect_ratio")
                val aspectRatio: String
            ) {
                companion object ScreenFactory {
                    /**
                     * Reduces the screen size by its greatest common divisor. For x=1080 and
                     * y=2400 the divisor is 120, which gives "2400x1080" and "20:9".
                     */
                    fun fromContext(ctx: Context): Screen {
                        val screenSize = AttributeDimensionReader.getScreenSize(ctx)
                        val greatestCommonDivisor = ResourceUtils
                            .greatestCommonDivisor(screenSize.x, screenSize.y)

                        val aspectX = screenSize.x / greatestCommonDivisor
                        val aspectY = screenSize.y / greatestCommonDivisor

                        // Both strings put y before x, the reverse of the Point order.
                        return Screen(
                            resolution = screenSize.y.toString() + "x" + screenSize.x.toString(),
                            aspectRatio = aspectY.toString() + ":" + aspectX.toString()
                        )
                    }
                }
            }
        }

        companion object DeviceFactory {
            fun create(
                ctx: Context,
                fingerprint: String,
                pushToken: String
            ): Device {
                // Application is left at its default, so the version always comes from the app
                // config.
                return Device(
                    fingerprint = fingerprint,
                    data = Data.create(ctx, pushToken)
                )
            }
        }
    }
}
