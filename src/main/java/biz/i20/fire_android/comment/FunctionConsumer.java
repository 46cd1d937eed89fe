/*
 * Adapts a Kotlin Function1 to an RxJava Consumer so that it can be passed to subscribe; accept
 * forwards the item and requires a non-null result.
 */
package biz.i20.fire_android.comment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer implements io.reactivex.functions.Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        Object objInvoke = function.invoke(obj);
        Intrinsics.checkNotNullExpressionValue(objInvoke, "invoke(...)");
    }
}
