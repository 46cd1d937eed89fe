package biz.i20.alridor.news.edit;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin function to the Function mapper interface by returning whatever invoke returns.
 */
final class FunctionWrapper implements Function {
    private final Function1 function;

    FunctionWrapper(Function1 function) {
        this.function = function;
    }
    @Override
    public final Object apply(Object value) {
        return function.invoke(value);
    }
}
