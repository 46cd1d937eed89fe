package biz.i20.alridor.ng.engine.component.auth.ng.phone

import biz.i20.alridor.ng.engine.component.auth.ng.phone.flow.PhoneAuthStorage
import lib.preferences.model.PreferenceModel

object PhoneAuthStorageSharedPreferencesImpl : PreferenceModel(), PhoneAuthStorage {
    /**
     * An empty string and a zero time are the stored defaults when nothing has been saved yet.
     */
    override var lastRequestedPhone: String by stringPref("")
    override var timerStartedTime: Long by longPref(0L)
}
