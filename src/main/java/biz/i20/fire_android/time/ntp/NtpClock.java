package biz.i20.fire_android.time.ntp;

import com.instacart.library.truetime.e_2;

import g.d.h_2;
import g.d.r;

import java.util.concurrent.TimeUnit;

public final class NtpClock implements Clock {

    /**
     * Starts a single NTP sync in the background unless TrueTime is already initialized.
     */
    public NtpClock() {
        // The sync is skipped when TrueTime is already initialized, so creating several clocks
        // does not start repeated network fetches.
        if (!e_2.e()) {
            // Emits a single value that triggers the fetch on a background scheduler. On failure
            // the error is logged and the fetch is retried according to RetryWhenFunction; at most
            // one result is taken.
            h_2 flowable = h_2.G(1)
                    .M()
                    .Y(g.d.n0.a.b())
                    .x(FetchNtpTime.INSTANCE)
                    .r(LogErrorConsumer.INSTANCE)
                    .R(RetryWhenFunction.INSTANCE)
                    .a0(1L)
                    .I(g.d.n0.a.a())
                    .M();

            g.d.f0.b disposable = flowable.U(LogTimeConsumer.INSTANCE,
                    new ConsumerAdapter(LogErrorFunction.INSTANCE),
                    CompletionLogger.INSTANCE);

            // The subscription is disposed right after it is created.
            disposable.f();

        }
    }

    @Override
    public long getTimeSeconds() {
        // Truncates toward zero. For example, 1999 ms becomes 1 s.
        return TimeUnit.MILLISECONDS.toSeconds(getTimeMillis());
    }

    /**
     * Falls back to the device clock when TrueTime doesn't answer within 16 ms.
     */
    public long getTimeMillis() {
        // Checks the sync state on a background scheduler. If that check takes longer than 16 ms,
        // the result counts as not synced and the device clock is read instead. The call blocks
        // the calling thread for at most about that long.
        return ((Number) r.n0(1)
                .o0(IsNtpSyncedFunction.INSTANCE)
                .U0(g.d.n0.a.b())
                .f1(16L, TimeUnit.MILLISECONDS, r.n0(Boolean.FALSE))
                .o0(CurrentMillisFunction.INSTANCE)
                .f()).longValue();
    }
}
