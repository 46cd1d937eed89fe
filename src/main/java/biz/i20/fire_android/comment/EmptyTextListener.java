/*
 * Shared no-op text callback for CommentPanel's default-argument constructor; it only rejects a
 * null argument and then returns Unit.
 */
package biz.i20.fire_android.comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EmptyTextListener extends Lambda<Unit> implements Function1<CharSequence, Unit> {
    public static final EmptyTextListener INSTANCE = new EmptyTextListener();

    EmptyTextListener() {
        super(1);
    }

    @Override
    public final Unit invoke(CharSequence it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }
}
