/*
 * Lets a Kotlin one-argument function act as an RxJava Function that returns the function's
 * result; listenScanner uses it to turn scanned text into a number.
 */
package biz.i20.alridor.presentation.modules.components.pointuser.qrsearch;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class Mapper implements Function {

    private final Function1 function;

    Mapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object it) {
        return function.invoke(it);
    }
}
