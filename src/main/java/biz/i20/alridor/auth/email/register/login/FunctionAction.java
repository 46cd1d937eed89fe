/*
 * Adapts a Kotlin no-argument function to an RxJava Action; run invokes it and throws if the
 * function returns null.
 */
package biz.i20.alridor.auth.email.register.login;

import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class FunctionAction implements Action {
    private final Function0 action;

    FunctionAction(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Object obj = this.action.invoke();
        Intrinsics.checkNotNullExpressionValue(obj, "invoke(...)");
    }
}
