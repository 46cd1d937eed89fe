package biz.i20.alridor.ng.engine.component.auth.ng.phone

/**
 * Keeps the verification token of the SMS code sign-in between requesting the code and checking it.
 */
interface SmsRuPhoneAuthStorage {
    var verificationToken: String
}
