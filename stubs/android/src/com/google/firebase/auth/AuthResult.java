// Stand-in for Firebase Auth (a sign-in service, not served by Maven): sends no SMS and signs no
// one in by itself. Phone verification fails unless a test has set the SMS code for that number
// with getFirebaseAuthSettings().setAutoRetrievedSmsCodeForPhoneNumber.
package com.google.firebase.auth;

/** The outcome of a sign-in. */
public interface AuthResult {
    FirebaseUser getUser();
}
