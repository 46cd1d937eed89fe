/*
 * Provides one shared callback that takes the like state as a Boolean, ignores it and returns
 * Unit. NewsDateCommentAndLikeView holds it as its like listener until a presenter sets one.
 */
package biz.i20.alridor.newsdate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DefaultLikeChangeListener extends Lambda implements Function1 {
    public static final DefaultLikeChangeListener INSTANCE;

    public final void onLikeChanged(boolean b) {
    }

    @Override
    public Object invoke(Object o) {
        onLikeChanged((Boolean) o);
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new DefaultLikeChangeListener();
    }

    DefaultLikeChangeListener() {
        super(1);
    }
}
