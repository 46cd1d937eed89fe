/*
 * Adapts a Kotlin Function1 to an RxJava Function for operators such as map; apply returns the
 * function's result unchanged.
 */
package biz.i20.alridor.eventworkshop.ui;

import kotlin.jvm.functions.Function1;

final class FunctionAdapter implements io.reactivex.functions.Function {
    private final Function1 function;

    FunctionAdapter(Function1 function){
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return function.invoke(obj);
    }
}
