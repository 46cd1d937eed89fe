/*
 * Zero-argument function that ignores its call and returns Unit; EmailStepHolder uses the shared
 * INSTANCE as its default send-click callback.
 */
package biz.i20.alridor.auth.register;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public final void onAction() {
    }

    NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        onAction();
        return Unit.INSTANCE;
    }
}
