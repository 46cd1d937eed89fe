/*
 * A no-op delete callback set by the controller's constructor. It ignores the unique code it gets
 * and returns Unit until setDeleteCallback replaces it.
 */
package biz.i20.alridor.loyalty.createmodule.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DefaultDeleteCallback extends Lambda implements Function1 {
    public static final DefaultDeleteCallback INSTANCE = new DefaultDeleteCallback();

    @Override
    public Unit invoke(Object uniqueCode) {
        this.noOp((String)uniqueCode);
        return Unit.INSTANCE;
    }

    public final void noOp(String it) {
    }

    DefaultDeleteCallback() {
        super(1);
    }
}
