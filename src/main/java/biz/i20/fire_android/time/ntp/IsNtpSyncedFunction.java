/*
 * Ignores its input and reports whether TrueTime has finished initializing; NtpClock uses the
 * answer to choose NTP or device time.
 */
package biz.i20.fire_android.time.ntp;

import com.instacart.library.truetime.TrueTime;

import io.reactivex.functions.Function;

final class IsNtpSyncedFunction<T, R> implements Function<Integer, Boolean> {
    public static final IsNtpSyncedFunction INSTANCE = new IsNtpSyncedFunction<>();

    @Override
    public final Boolean apply(Integer it) {
        return Boolean.valueOf(TrueTime.isInitialized());
    }
}
