/*
 * Passes each value the Consumer receives to a Kotlin one-argument function; the presenter uses it
 * to route request errors to its error handler.
 */
package biz.i20.alridor.profile.description;

import kotlin.jvm.functions.Function1;

final class VerifyErrorAdapter implements io.reactivex.functions.Consumer {
    private final Function1 handler;

    VerifyErrorAdapter(Function1 handler) {
        this.handler = handler;
    }

    @Override
    public final void accept(Object obj) {
        this.handler.invoke(obj);
    }
}
