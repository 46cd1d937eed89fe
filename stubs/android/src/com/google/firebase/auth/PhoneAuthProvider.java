// Stand-in for Firebase Auth (a sign-in service, not served by Maven): sends no SMS and signs no
// one in by itself. Phone verification fails unless a test has set the SMS code for that number
// with getFirebaseAuthSettings().setAutoRetrievedSmsCodeForPhoneNumber.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/** Starts a phone verification and turns a verification id and a code into a credential. */
public class PhoneAuthProvider {
    private PhoneAuthProvider() {
    }

    /**
     * The verification id is the phone number. With an SMS code set for the number the code counts
     * as sent; otherwise the verification fails.
     */
    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        String number = options.phoneNumber;
        if (number != null && options.auth.getFirebaseAuthSettings().codeFor(number) != null) {
            options.callbacks.onCodeSent(number, new ForceResendingToken());
        } else {
            options.callbacks.onVerificationFailed(
                    new FirebaseException("Phone sign-in is not available: no SMS is sent here"));
        }
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** Lets a caller ask for the code again. */
    public static class ForceResendingToken {
    }

    /** Hears how a phone verification went. */
    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);
    }
}
