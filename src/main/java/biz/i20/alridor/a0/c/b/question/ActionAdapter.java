/*
 * Wraps a Kotlin no-argument function as an RxJava Action: run() calls the function and requires
 * its returned value to be non-null.
 */
package biz.i20.alridor.a0.c.b.question;

import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class ActionAdapter implements Action {
    private final Function0 function;

    ActionAdapter(Function0 function) { this.function = function; }

    @Override
    public final void run() {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(), "invoke(...)");
    }
}
