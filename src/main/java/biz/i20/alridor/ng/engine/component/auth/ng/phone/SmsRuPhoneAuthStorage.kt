package biz.i20.alridor.ng.engine.component.auth.ng.phone

/**
 * Keeps the verification token of the SMS code sign-in between requesting the code and checking it
 * (PhoneAuthRemoteRepository saves it as the "masked phone" and reads it back).
 */
interface SmsRuPhoneAuthStorage : PhoneAuthStorage {
    var verificationToken: String

    override fun saveMaskedPhone(userKey: String) {
        verificationToken = userKey
    }

    override fun getSavedPhone(): String = verificationToken
}
