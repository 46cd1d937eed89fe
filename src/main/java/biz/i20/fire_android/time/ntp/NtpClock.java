package biz.i20.fire_android.time.ntp;

import com.instacart.library.truetime.e_2;

import io.reactivex.Flowable;
import io.reactivex.Observable;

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
            Flowable flowable = Flowable.G(1)
                    .M()
                    .Y(io.reactivex.schedulers.Schedulers.io())
                    .x(FetchNtpTime.INSTANCE)
                    .r(LogErrorConsumer.INSTANCE)
                    .R(RetryWhenFunction.INSTANCE)
                    .a0(1L)
                    .I(io.reactivex.schedulers.Schedulers.computation())
                    .M();

            io.reactivex.disposables.Disposable disposable = flowable.U(LogTimeConsumer.INSTANCE,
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
        return ((Number) Observable.n0(1)
                .o0(IsNtpSyncedFunction.INSTANCE)
                .U0(io.reactivex.schedulers.Schedulers.io())
                .f1(16L, TimeUnit.MILLISECONDS, Observable.n0(Boolean.FALSE))
                .o0(CurrentMillisFunction.INSTANCE)
                .f()).longValue();
    }
}
