/*
 * Provides one shared callback that takes no arguments, does nothing and returns Unit.
 * GeneralOptionViewHolder starts with it as its click action until a real one is set.
 */
package biz.i20.alridor.generaloption;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class DefaultOptionClick extends Lambda implements Function0 {
    public static final DefaultOptionClick INSTANCE;

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new DefaultOptionClick();
    }

    DefaultOptionClick() {
        super(0);
    }
}
