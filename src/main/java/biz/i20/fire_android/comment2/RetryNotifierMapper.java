/*
 * retryWhen handler that turns each upstream error into a resubscription ten seconds later.
 * Nothing here limits how many retries happen.
 */
package biz.i20.fire_android.comment2;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

final class RetryNotifierMapper<T, R> implements Function<Flowable<Throwable>, Publisher<?>> {
    public static final RetryNotifierMapper INSTANCE = new RetryNotifierMapper();

    @Override
    public final Publisher<?> apply(Flowable<Throwable> it) {
        return it.flatMap(RetryDelayMapper.INSTANCE);
    }
}
