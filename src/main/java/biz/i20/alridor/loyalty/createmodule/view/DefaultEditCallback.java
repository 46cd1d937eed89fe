/*
 * A no-op edit callback that the controller starts with. It ignores the unique code and the new
 * text and returns Unit, so text changes made before setEditCallback are dropped.
 */
package biz.i20.alridor.loyalty.createmodule.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class DefaultEditCallback extends Lambda implements Function2 {
    public static final DefaultEditCallback INSTANCE = new DefaultEditCallback();

    @Override
    public Unit invoke(Object uniqueCode, Object text) {
        this.noOp((String)uniqueCode, (String)text);
        return Unit.INSTANCE;
    }

    public final void noOp(String uniqueCode, String text) {
    }

    DefaultEditCallback() {
        super(2);
    }
}
