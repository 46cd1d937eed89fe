/*
 * Turns an integer percent into a float fraction for the easing step; for example, 28 becomes 0.28
 * and 100 becomes 1.0.
 */
package biz.i20.fire_android.act.player;

final class PercentToFractionMapper<T, R> implements io.reactivex.functions.Function<Long, Float> {
    public static final PercentToFractionMapper instance = new PercentToFractionMapper<>();

    PercentToFractionMapper() {
    }

    @Override
    public final Float apply(Long value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        return ((float) value) / ((float) 100);
    }
}
