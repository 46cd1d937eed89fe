/*
 * Sends every Timber message to Crashlytics as a log line, and for ERROR priority also records an
 * exception, either the supplied throwable or a new one wrapping the message.
 */
package ru.zalvero;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.text.StringsKt;

public final class CrashlyticsTree extends timber.log.Timber.Tree {
    private final FirebaseCrashlytics crashlytics;

    public CrashlyticsTree() {
        // Crashlytics is looked up once here and reused for every log call.
        FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
        this.crashlytics = instance;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable tr) {
        // Runs for every priority, including verbose and debug.
        this.crashlytics.log(message);
        String syntheticMessage = null;
        // Errors without a throwable are reported with a synthetic exception built from a non-blank message
        if (priority == android.util.Log.ERROR) {
            if (tr == null) {
                if (!StringsKt.isBlank(message)) {
                    syntheticMessage = message;
                }
                // A blank message with no throwable leaves tr null, so nothing is recorded.
                if (syntheticMessage != null) {
                    tr = new RuntimeException(syntheticMessage);
                } else {
                    tr = null;
                }
            }
            if (tr != null) {
                this.crashlytics.recordException(tr);
            }
        }
    }
}
