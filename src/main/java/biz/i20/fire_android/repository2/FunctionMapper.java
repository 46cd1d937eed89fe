/*
 * Adapts a Kotlin Function1 to RxJava's Function so Kotlin property references can be passed to
 * Single.map.
 */
package biz.i20.fire_android.repository2;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionMapper implements Function {
    private final Function1 function;

    FunctionMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return function.invoke(value);
    }
}
