/*
 * Adapts a Kotlin no-argument function to an RxJava Action, so it can serve as a completion
 * callback; a null result fails a null check.
 */
package biz.i20.alridor.component.part;

import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class InvokeRunnable implements Action {
    private final Function0 function;

    InvokeRunnable(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(), "invoke(...)");
    }
}
