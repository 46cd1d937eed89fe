/*
 * Clock backed by TrueTime that falls back to the device clock. Construction starts a background
 * NTP sync unless TrueTime is already initialized. getTimeSeconds converts getTimeMillis, which
 * asks on an io thread whether TrueTime is synced and picks corrected or device time from the
 * answer.
 */
package biz.i20.fire_android.time.ntp;

import com.instacart.library.truetime.TrueTime;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public final class NtpClock implements Clock {

    /**
     * Starts a single NTP sync in the background unless TrueTime is already initialized.
     */
    public NtpClock() {
        if (!TrueTime.isInitialized()) {
            // One trigger runs the fetch on an io thread. Failures are logged and then
            // resubscribed ten seconds later, and take(1) ends the stream after the first Date.
            Flowable flowable = Flowable.just(1)
                    .onBackpressureDrop()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .flatMap(FetchNtpTime.INSTANCE)
                    .doOnError(LogErrorConsumer.INSTANCE)
                    .retryWhen(RetryWhenFunction.INSTANCE)
                    .take(1L)
                    .observeOn(io.reactivex.schedulers.Schedulers.computation())
                    .onBackpressureDrop();

            io.reactivex.disposables.Disposable disposable = flowable.subscribe(LogTimeConsumer.INSTANCE,
                    new ConsumerAdapter(LogErrorFunction.INSTANCE),
                    CompletionLogger.INSTANCE);

            disposable.isDisposed();

        }
    }

    @Override
    public long getTimeSeconds() {
        // Truncates, so 1,999 ms reads as 1 second.
        return TimeUnit.MILLISECONDS.toSeconds(getTimeMillis());
    }

    /**
     * Falls back to the device clock when TrueTime doesn't answer within 16 ms.
     */
    public long getTimeMillis() {
        // Blocks the calling thread. A timeout substitutes false, which maps to
        // System.currentTimeMillis.
        return ((Number) Observable.just(1)
                .map(IsNtpSyncedFunction.INSTANCE)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .timeout(16L, TimeUnit.MILLISECONDS, Observable.just(Boolean.FALSE))
                .map(CurrentMillisFunction.INSTANCE)
                .blockingFirst()).longValue();
    }
}
