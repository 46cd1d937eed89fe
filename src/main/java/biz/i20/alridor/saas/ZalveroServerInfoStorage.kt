package biz.i20.alridor.saas

import biz.i20.alridor.branding.DeviceIdProvider
import biz.i20.alridor.session.UserManager
import biz.i20.alridor.config.KeysPreferences
import biz.i20.alridor.saas.model.ZalveroInstanceInfo
import biz.i20.alridor.util.FeatureGate
import com.chibatching.kotpref.KotprefModel

object ZalveroServerInfoStorage : KotprefModel() {
    init {
        UserManager.factory.create()
    }

    fun currentInstanceInfo(): ZalveroInstanceInfo {
        // Once the profile is ready, the stored current server wins, with a default instance when
        // none is stored; before that, the instance comes from preferences and the device id.
        if (FeatureGate.isProfileReady()) {
            val instance = SaasServerInfoStorage.getCurrentServer()

            if (instance != null) {
                return instance
            } else {
                return ZalveroInstanceInfo.factory.createDefault()
            }
        } else {
            val preferences = KeysPreferences.INSTANCE

            return ZalveroInstanceInfo(
                serverUrl = preferences.getDefaultServerUrl(),
                apiKey = preferences.getZalveroApiKey(),
                deviceId = DeviceIdProvider.getInstance().getDeviceId(context)
            )
        }
    }

    fun toCondition(): DefaultSaasInstance {
        // Wraps a fresh lookup on every call; the result is not cached.
        return DefaultSaasInstance(currentInstanceInfo())
    }
}
