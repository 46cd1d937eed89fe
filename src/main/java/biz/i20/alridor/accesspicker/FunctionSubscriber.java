/*
 * Adapts a Kotlin Function1 to an RxJava Consumer the same way FunctionConsumer does: each
 * accepted value goes to the function, whose result must not be null.
 */
package biz.i20.alridor.accesspicker;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionSubscriber
        implements Consumer {

    private final Function1 function;

    FunctionSubscriber(Function1 function1) {
        super();
        this.function = function1;
    }

    @Override
    public final void accept(Object value) {
        Object result = this.function.invoke(value);
        Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
    }

}
