package biz.i20.alridor.ng.engine.component.auth.ng.phone

import biz.i20.alridor.ng.engine.component.auth.ng.phone.flow.PhoneAuthStorage
import com.chibatching.kotpref.KotprefModel as PreferenceModel

object PhoneAuthStorageSharedPreferencesImpl : PreferenceModel(), PhoneAuthStorage {
    /**
     * An empty string and a zero time are the stored defaults when nothing has been saved yet.
     */
    override var phone: String by stringPref("")
    override var lastSentTime: Long by longPref(0L)
}
