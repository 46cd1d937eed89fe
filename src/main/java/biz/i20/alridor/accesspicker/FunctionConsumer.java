/*
 * Adapts a Kotlin Function1 to an RxJava Consumer by invoking it on each accepted value; the
 * non-null check on the result fails if the function returns null.
 */
package biz.i20.alridor.accesspicker;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer
        implements Consumer {

    private final Function1 function;

    FunctionConsumer(Function1 function1) {
        super();
        this.function = function1;
    }

    @Override
    public final void accept(Object value) {
        Object result = this.function.invoke(value);
        Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
    }

}
