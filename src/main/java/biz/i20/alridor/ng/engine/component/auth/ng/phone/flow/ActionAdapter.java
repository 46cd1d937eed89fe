/*
 * Wraps a Kotlin zero-argument function as an RxJava Action: run invokes it, discards the result,
 * and throws if that result is null.
 */
package biz.i20.alridor.ng.engine.component.auth.ng.phone.flow;

import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class ActionAdapter implements Action {

    private final Function0 callback;

    ActionAdapter(Function0 callback) {
        this.callback = callback;
    }

    public final void run() {
        Intrinsics.checkNotNullExpressionValue(this.callback.invoke(), "invoke(...)");
    }
}
