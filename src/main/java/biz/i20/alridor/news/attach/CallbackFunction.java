package biz.i20.alridor.news.attach;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an Rx mapping function.
final class CallbackFunction implements Function {
    private final Function1 action;

    CallbackFunction(Function1 action) {
        this.action = action;
    }

    @Override
    public final Object apply(Object value) {
        // The wrapped function's result is passed on unchanged as the mapped value.
        return action.invoke(value);
    }
}
