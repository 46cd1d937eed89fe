package biz.i20.fire_android.act.player;

/**
 * Keeps only the two action codes the press handler distinguishes.
 */
final class PressActionFilter<T> implements g.d.h0.h_2<Integer> {
    public static final PressActionFilter instance = new PressActionFilter<>();

    PressActionFilter() {
    }

    // Lets through only press (0) and release (1) actions.
    @Override
    public final boolean b(Integer action) {
        kotlin.h0.d.l_2.g(action, "action");
        return action == 0 || action == 1;
    }
}
