// Stand-in for Firebase Auth (a sign-in service, not served by Maven): sends no SMS and signs no
// one in by itself. Phone verification fails unless a test has set the SMS code for that number
// with getFirebaseAuthSettings().setAutoRetrievedSmsCodeForPhoneNumber.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

/** Signs in with a phone credential whose code matches the one set for its number. */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final FirebaseAuthSettings settings = new FirebaseAuthSettings();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseAuthSettings getFirebaseAuthSettings() {
        return settings;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String expected = settings.codeFor(credential.getPhoneNumber());
        if (expected == null || !expected.equals(credential.getSmsCode())) {
            return Tasks.forException(new FirebaseException("The SMS code is not valid for this number"));
        }
        FirebaseUser user = new FirebaseUser(credential.getPhoneNumber());
        return Tasks.forResult(() -> user);
    }
}
