/*
 * Lets a Kotlin Function1 act as an RxJava Function: each apply forwards to invoke and returns its
 * result unchanged.
 */
package biz.i20.alridor.quizstate.view.header;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionAdapter implements Function {
    private final Function1 function;

    FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
