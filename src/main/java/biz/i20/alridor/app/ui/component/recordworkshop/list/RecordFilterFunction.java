/*
 * Adapts a Kotlin Function1 to an RxJava Function so it can be passed to Single.map; apply simply
 * invokes the wrapped function.
 */
package biz.i20.alridor.app.ui.component.recordworkshop.list;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class RecordFilterFunction
        implements
        Function {

    private final Function1 function;

    RecordFilterFunction(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return function.invoke(value);
    }
}
