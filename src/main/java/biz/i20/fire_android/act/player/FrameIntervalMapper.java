package biz.i20.fire_android.act.player;

/**
 * Replaces each interval tick with a fixed 16 ms step, matching the ticker period.
 */
final class FrameIntervalMapper<T, R> implements g.d.h0.g_2<Long, Long> {
    public static final FrameIntervalMapper instance = new FrameIntervalMapper<>();

    FrameIntervalMapper() {
    }

    @Override
    public final Long f(Long it) {
        kotlin.h0.d.l_2.g(it, "it");
        return 16L;
    }
}
