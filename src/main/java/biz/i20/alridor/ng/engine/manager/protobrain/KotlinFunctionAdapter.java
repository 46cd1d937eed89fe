/*
 * Adapts a one-argument Kotlin function to an RxJava Function that returns whatever the wrapped
 * function returns for each input.
 */
package biz.i20.alridor.ng.engine.manager.protobrain;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Function;

final class KotlinFunctionAdapter implements Function {

    private final Function1 function;

    KotlinFunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return function.invoke(obj);
    }
}
