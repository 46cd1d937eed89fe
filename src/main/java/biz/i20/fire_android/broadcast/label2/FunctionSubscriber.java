package biz.i20.fire_android.broadcast.label2;

/**
 * Passes each emitted value to the wrapped function and ignores its result.
 */
final class FunctionSubscriber<T> implements g.d.h0.f_2<T> {
    private final kotlin.h0.c.l_2 function;

    FunctionSubscriber(kotlin.h0.c.l_2 function) {
        this.function = function;
    }

    @Override
    public final void h(T t) {
        this.function.l(t);
    }
}
