/*
 * An RxJava consumer that passes each item to a Kotlin one-argument function and drops what it
 * returns; PlayerPresenter wraps both value handlers and error loggers with it.
 */
package biz.i20.fire_android.broadcast.label2;

final class FunctionSubscriber<T> implements io.reactivex.functions.Consumer<T> {
    private final kotlin.jvm.functions.Function1 function;

    FunctionSubscriber(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(T t) {
        this.function.invoke(t);
    }
}
