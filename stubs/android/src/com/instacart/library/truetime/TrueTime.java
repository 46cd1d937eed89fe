// Stand-in for the TrueTime NTP library (not served by Maven): the trusted time is this machine's
// clock, and nothing is asked of the network.
package com.instacart.library.truetime;

import java.util.Date;

/** The trusted clock: usable once an initialisation has run. */
public class TrueTime {
    private static volatile boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static Date now() {
        if (!initialized) {
            throw new IllegalStateException("TrueTime is not initialized yet");
        }
        return new Date(System.currentTimeMillis());
    }

    static Date initialize() {
        initialized = true;
        return now();
    }
}
