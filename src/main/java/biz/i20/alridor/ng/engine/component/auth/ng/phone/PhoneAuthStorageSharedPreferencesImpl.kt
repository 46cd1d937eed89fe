/*
 * Stores the last requested phone and a last-sent timestamp as Kotpref preferences, which persist
 * in SharedPreferences. The PhoneAuthStorage getters and setters read and write these two
 * properties directly.
 */
package biz.i20.alridor.ng.engine.component.auth.ng.phone

import biz.i20.alridor.ng.engine.component.auth.ng.phone.flow.PhoneAuthStorage
import com.chibatching.kotpref.KotprefModel as PreferenceModel

object PhoneAuthStorageSharedPreferencesImpl : PreferenceModel(), PhoneAuthStorage {
    var lastRequestedPhone: String by stringPref("")
    /**
     * Reads 0L until a value is first set.
     */
    var timerStartedTime: Long by longPref(0L)

    override fun getPhone(): String = lastRequestedPhone
    override fun setPhone(phone: String) { lastRequestedPhone = phone }
    override fun getLastSentTime(): Long = timerStartedTime
    override fun setLastSentTime(value: Long) { timerStartedTime = value }
}
