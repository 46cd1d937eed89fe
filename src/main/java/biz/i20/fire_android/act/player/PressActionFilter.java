/*
 * A predicate that keeps only touch-down and touch-up action codes from the mapped touch stream
 * before they reach FireButton's press handler.
 */
package biz.i20.fire_android.act.player;

final class PressActionFilter<T> implements io.reactivex.functions.Predicate<Integer> {
    public static final PressActionFilter instance = new PressActionFilter<>();

    PressActionFilter() {
    }

    // Lets through only press (0) and release (1) actions.
    @Override
    public final boolean test(Integer action) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
        // Drops move (2) and cancel (3) codes, as well as multi-touch codes.
        return action == 0 || action == 1;
    }
}
