/*
 * Shared no-op focus callback of arity 1, which CommentPanel's default-argument constructor uses
 * when no focus listener is given.
 */
package biz.i20.fire_android.comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EmptyFocusListener extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final EmptyFocusListener INSTANCE = new EmptyFocusListener();

    EmptyFocusListener() {
        super(1);
    }

    @Override
    public final Unit invoke(Boolean it) {
        return Unit.INSTANCE;
    }
}
