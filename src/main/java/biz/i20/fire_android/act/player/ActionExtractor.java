/*
 * Maps each touch MotionEvent to its raw getAction() code, through one shared stateless instance
 * that feeds FireButton's press filter.
 */
package biz.i20.fire_android.act.player;

import android.view.MotionEvent;

final class ActionExtractor<T, R> implements io.reactivex.functions.Function<MotionEvent, Integer> {
    public static final ActionExtractor instance = new ActionExtractor<>();

    ActionExtractor() {
    }

    @Override
    public final Integer apply(MotionEvent obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "obj");
        return obj.getAction();
    }
}
