/*
 * Maps any Throwable to 1L; used with onErrorReturn, the stream emits that value and then
 * completes instead of failing.
 */
package biz.i20.alridor.ui.header.partial;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class TimerErrorFallback<T, R> implements Function<Throwable, Long> {
    public static final TimerErrorFallback INSTANCE = new TimerErrorFallback();

    @Override
    public final Long apply(@NotNull Throwable it) {
        return 1L;
    }
}
