/*
 * Handler for retryWhen: it turns the stream of errors into one delayed signal per error, so each
 * failure resubscribes the source ten seconds later.
 */
package biz.i20.fire_android.comment2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

final class RetryOnErrorMapper<T, R> implements io.reactivex.functions.Function<Observable<Throwable>, ObservableSource<?>>
{
    public static final RetryOnErrorMapper INSTANCE = new RetryOnErrorMapper();
    
    @Override
    public final ObservableSource<?> apply(final Observable<Throwable> errors) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errors, "it");
        return errors.flatMap(DelayedRetry.INSTANCE);
    }
}
