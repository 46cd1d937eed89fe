/*
 * Wraps a Kotlin one-argument function as an RxJava Function, letting RemoteApiGenerator pass its
 * parseResponse reference to Single.map.
 */
package biz.i20.alridor.entitysource;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class RxFunctionAdapter implements Function {
    private final Function1 function;

    @Override
    public final Object apply(Object value) {
        return this.function.invoke(value);
    }

    RxFunctionAdapter(Function1 function) {
        this.function = function;
    }
}
