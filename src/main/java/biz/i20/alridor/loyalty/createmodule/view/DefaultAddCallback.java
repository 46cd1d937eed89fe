/*
 * A no-op add callback that the controller starts with. It returns Unit, so an add click before
 * setAddCallback has no effect.
 */
package biz.i20.alridor.loyalty.createmodule.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultAddCallback extends Lambda implements Function0 {
    public static final DefaultAddCallback INSTANCE = new DefaultAddCallback();

    @Override
    public Unit invoke() {
        this.noOp();
        return Unit.INSTANCE;
    }

    public final void noOp() {
    }

    DefaultAddCallback() {
        super(0);
    }
}
