package biz.i20.alridor.ng.engine.component.auth.ng.phone.flow;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps the number of elapsed ticks to the time left of [totalSeconds].
 */
final class RemainingSeconds<T, R> implements Function<Long, Long> {

    final long totalSeconds;

    RemainingSeconds(long totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    @Override
    public final Long apply(Long it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The elapsed tick count is subtracted from the total; for example, a total of 120 at tick
        // 5 gives 115.
        return totalSeconds - it;
    }
}
