/*
 * Handler for retryWhen. Each upstream error is logged and then re-emitted five seconds later, and
 * each such emission makes RxJava resubscribe to the source. Errors are never passed on as errors,
 * so retries continue without limit.
 */
package biz.i20.alridor.ng.engine.manager.protobrain;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

final class RetryOnError<T, R> implements Function<Observable<Throwable>, ObservableSource<?>> {

    public static final RetryOnError INSTANCE = new RetryOnError();

    @Override
    public final ObservableSource<?> apply(Observable<Throwable> errs) {
        Intrinsics.checkNotNullParameter(errs, "errs");
        return errs
                .doOnNext(LogErrorConsumer.INSTANCE)
                .delay(5L, TimeUnit.SECONDS);
    }
}
