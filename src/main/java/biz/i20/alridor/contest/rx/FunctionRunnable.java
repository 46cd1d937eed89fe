/*
 * Adapts a no-argument function to an RxJava Action, so it can be passed wherever an Action
 * callback is needed.
 */
package biz.i20.alridor.contest.rx;

import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class FunctionRunnable implements Action {

    private final Function0 function;

    FunctionRunnable(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        // The result must be non-null or the check throws; the value itself is discarded.
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(), "invoke(...)");
    }
}
