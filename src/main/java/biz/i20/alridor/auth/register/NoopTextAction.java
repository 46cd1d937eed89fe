/*
 * Shared do-nothing callback used as CodeAuthView's initial code-change handler. Its generic
 * invoke casts the argument to CharSequence and returns Unit.
 */
package biz.i20.alridor.auth.register;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoopTextAction extends Lambda implements Function1 {
    public static final NoopTextAction INSTANCE = new NoopTextAction();

    public final void invoke(CharSequence it) {
    }

    NoopTextAction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        this.invoke((CharSequence)o);
        return Unit.INSTANCE;
    }
}
