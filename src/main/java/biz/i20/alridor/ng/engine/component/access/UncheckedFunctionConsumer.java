/*
 * Raw RxJava Consumer that passes each value to a Kotlin Function1 without a type check and drops
 * the returned Unit.
 */
package biz.i20.alridor.ng.engine.component.access;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class UncheckedFunctionConsumer implements Consumer {
    private final Function1 function;
    


    UncheckedFunctionConsumer(Function1 function) {
        this.function = function;
    }

    public final void accept(Object t) {
        this.function.invoke(t);
        
    }
}
