// Stand-in for Firebase Auth (a sign-in service, not served by Maven): sends no SMS and signs no
// one in by itself. Phone verification fails unless a test has set the SMS code for that number
// with getFirebaseAuthSettings().setAutoRetrievedSmsCodeForPhoneNumber.
package com.google.firebase.auth;

import java.util.HashMap;
import java.util.Map;

/** The SMS codes that stand for messages this stand-in never sends, by phone number. */
public class FirebaseAuthSettings {
    private final Map<String, String> smsCodes = new HashMap<>();

    public synchronized void setAutoRetrievedSmsCodeForPhoneNumber(String phoneNumber, String smsCode) {
        if (smsCode == null) {
            smsCodes.remove(phoneNumber);
        } else {
            smsCodes.put(phoneNumber, smsCode);
        }
    }

    synchronized String codeFor(String phoneNumber) {
        return smsCodes.get(phoneNumber);
    }
}
