package biz.i20.fire_android.comment2;

/**
 * Adapts a one-argument Kotlin function to the consumer type used by sendComment. The result is
 * discarded.
 */
public final class FunctionConsumer<T> implements g.d.h0.f_2<T>
{
    private final kotlin.h0.c.l_2<? super T, kotlin.a0> function;
    
    @Override
    public final void h(final T t) {
        kotlin.h0.d.l_2.f(this.function.l(t), "invoke(...)");
    }
    
    public FunctionConsumer(final kotlin.h0.c.l_2<? super T, kotlin.a0> function) {
        this.function = function;
    }
}
