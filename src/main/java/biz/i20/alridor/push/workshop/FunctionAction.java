/*
 * Adapts a Kotlin no-argument function into an RxJava Action. run calls the function and throws a
 * null-check error if it returns null.
 */
package biz.i20.alridor.push.workshop;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;

final class FunctionAction implements Action {
    private final Function0 action;

    FunctionAction(Function0 function0) {
        this.action = function0;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullExpressionValue(this.action.invoke(), "invoke(...)");
    }
}
