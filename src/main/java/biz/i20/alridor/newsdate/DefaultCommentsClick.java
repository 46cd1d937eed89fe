/*
 * Provides one shared callback that takes no arguments, ignores the call and returns Unit.
 * NewsDateCommentAndLikeView starts with it as its comments click action until a presenter sets
 * one.
 */
package biz.i20.alridor.newsdate;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class DefaultCommentsClick extends Lambda implements Function0 {
    public static final DefaultCommentsClick INSTANCE;

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new DefaultCommentsClick();
    }

    DefaultCommentsClick() {
        super(0);
    }
}
