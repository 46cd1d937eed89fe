/*
 * Shared do-nothing callback used as CodeAuthView's initial change-email handler, so clicks before
 * a real handler is set have no effect; invoke returns Unit.
 */
package biz.i20.alridor.auth.register;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoopChangeEmailAction extends Lambda implements Function0 {

    public static final NoopChangeEmailAction INSTANCE = new NoopChangeEmailAction();

    public final void run() {
    }

    NoopChangeEmailAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        this.run();
        return Unit.INSTANCE;
    }
}
