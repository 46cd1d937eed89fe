/*
 * Replaces each interval tick index with a constant 16, the milliseconds between ticks, so the
 * accumulator adds elapsed time per frame.
 */
package biz.i20.fire_android.act.player;

final class FrameIntervalMapper<T, R> implements io.reactivex.functions.Function<Long, Long> {
    public static final FrameIntervalMapper instance = new FrameIntervalMapper<>();

    FrameIntervalMapper() {
    }

    @Override
    public final Long apply(Long it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return 16L;
    }
}
