/*
 * Stores the SmsRuPhoneAuthStorage verification token as a Kotpref string preference, so it
 * persists in SharedPreferences.
 */
package biz.i20.alridor.ng.engine.component.auth.ng.phone

import com.chibatching.kotpref.KotprefModel as PreferenceModel

object SmsRuPhoneAuthStorageSharedPreferencesImpl : PreferenceModel(), SmsRuPhoneAuthStorage {
    override var verificationToken: String by stringPref("")
}
