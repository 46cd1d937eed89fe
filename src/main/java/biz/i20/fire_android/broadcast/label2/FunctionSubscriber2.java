package biz.i20.fire_android.broadcast.label2;

/**
 * Passes each emitted value to the wrapped function and ignores its result.
 */
final class FunctionSubscriber2<T> implements g.d.h0.f_2<T> {
    private final kotlin.h0.c.l_2 function;

    FunctionSubscriber2(kotlin.h0.c.l_2 function) {
        this.function = function;
    }

    @Override
    public final void h(T t) {
        this.function.l(t);
    }
}
