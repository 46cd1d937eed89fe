package biz.i20.fire_android.act.player;

import android.view.MotionEvent;

/**
 * Maps a touch event to its raw action code for the press filter.
 */
final class ActionExtractor<T, R> implements g.d.h0.g_2<MotionEvent, Integer> {
    public static final ActionExtractor instance = new ActionExtractor<>();

    ActionExtractor() {
    }

    @Override
    public final Integer f(MotionEvent obj) {
        kotlin.h0.d.l_2.g(obj, "obj");
        return obj.getAction();
    }
}
