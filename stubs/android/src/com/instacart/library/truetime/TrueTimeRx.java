// Stand-in for the TrueTime NTP library (not served by Maven): the trusted time is this machine's
// clock, and nothing is asked of the network.
package com.instacart.library.truetime;

import android.content.Context;

import java.util.Date;

import io.reactivex.Flowable;

/** Builder for the trusted-time sync; the sync takes this machine's clock. */
public class TrueTimeRx extends TrueTime {

    public static TrueTimeRx build() {
        return new TrueTimeRx();
    }

    /** There is no network round trip, so there is nothing to wait for. */
    public TrueTimeRx withConnectionTimeout(int timeoutMillis) {
        return this;
    }

    /** A sync from the local clock cannot fail, so it is never retried. */
    public TrueTimeRx withRetryCount(int retryCount) {
        return this;
    }

    /** The local clock needs no cache to survive a restart. */
    public TrueTimeRx withSharedPreferencesCache(Context context) {
        return this;
    }

    /** Emits the trusted time once, on subscription; the host is not contacted. */
    public Flowable<Date> initializeRx(String ntpHost) {
        return Flowable.fromCallable(TrueTime::initialize);
    }
}
