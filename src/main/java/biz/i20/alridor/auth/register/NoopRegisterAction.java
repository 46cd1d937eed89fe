/*
 * Shared do-nothing callback used as CodeAuthView's initial register handler, so clicks before a
 * handler is assigned do nothing; invoke returns Unit.
 */
package biz.i20.alridor.auth.register;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoopRegisterAction extends Lambda implements Function0 { public static final NoopRegisterAction INSTANCE = new NoopRegisterAction();

    public final void run() {
    }

    NoopRegisterAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        this.run();
        return Unit.INSTANCE;
    }
}
