/*
 * Maps the sync flag to epoch milliseconds: TrueTime's corrected time when true, and the device
 * clock when false, as on NtpClock's timeout fallback.
 */
package biz.i20.fire_android.time.ntp;

import com.instacart.library.truetime.TrueTime;

import io.reactivex.functions.Function;

final class CurrentMillisFunction<T, R> implements Function<Boolean, Long> {
    public static final CurrentMillisFunction INSTANCE = new CurrentMillisFunction<>();

    @Override
    public final Long apply(Boolean synced) {
        return Long.valueOf(synced.booleanValue() ? TrueTime.now().getTime() : System.currentTimeMillis());
    }
}
