package biz.i20.alridor.saas

import biz.i20.alridor.saas.instance.ZalveroInstance
import biz.i20.alridor.util.FeatureGate
import com.chibatching.kotpref.KotprefModel

object ZalveroServerInfoStorage : KotprefModel() {
    @JvmField
    val instance = this

    fun currentInstanceInfo(): ZalveroInstance {
        // Once the profile is ready, the stored current server wins, with a default instance when
        // none is stored; before that, the instance comes from the stored keys and the device name.
        if (FeatureGate.INSTANCE.isProfileReady()) {
            val instance = SaasServerInfoStorage.getCurrentServer()

            if (instance != null) {
                return instance
            } else {
                return ZalveroInstance.localhost
            }
        } else {
            return ZalveroInstance.fromContext(context)
        }
    }

    fun toCondition(): DefaultSaasInstance {
        // Wraps a fresh lookup on every call; the result is not cached.
        return DefaultSaasInstance(currentInstanceInfo())
    }
}
