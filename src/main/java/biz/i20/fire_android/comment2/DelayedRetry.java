/*
 * Turns each error from a retried request into one value emitted after a delay, which a retryWhen
 * handler uses as its cue to resubscribe.
 */
package biz.i20.fire_android.comment2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

final class DelayedRetry<T, R> implements io.reactivex.functions.Function<Throwable, ObservableSource<? extends Integer>>
{
    public static final DelayedRetry INSTANCE = new DelayedRetry();
    
    // Signals a retry ten seconds after each error.
    @Override
    public final ObservableSource<? extends Integer> apply(final Throwable error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "it");
        // The error is not inspected, so every error type gets the same delay; the emitted 1 only
        // marks timing.
        return Observable.just(1).delay(10L, TimeUnit.SECONDS);
    }
}
