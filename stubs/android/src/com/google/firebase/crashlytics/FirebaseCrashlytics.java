// Stand-in for Firebase Crashlytics, a crash-report service: the served library needs a chain of Firebase
// components the other Firebase jars here don't match, and it fetches settings and sends reports off the
// machine. This one takes the log lines and exceptions and sends nothing.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
    }

    public void recordException(Throwable throwable) {
    }
}
