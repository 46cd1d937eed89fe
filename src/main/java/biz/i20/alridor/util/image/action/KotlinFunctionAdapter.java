/*
 * Wraps a Kotlin Function1 so it can be passed where RxJava expects a Function, forwarding each
 * value unchanged to invoke.
 */
package biz.i20.alridor.util.image.action;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class KotlinFunctionAdapter implements Function {
    private final Function1 function;

    @Override
    public final Object apply(Object value) {
        return this.function.invoke(value);
    }

    KotlinFunctionAdapter(Function1 function) {
        this.function = function;
    }
}
