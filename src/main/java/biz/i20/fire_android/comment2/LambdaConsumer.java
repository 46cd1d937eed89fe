package biz.i20.fire_android.comment2;

/**
 * Same adapter as FunctionConsumer, used by the broadcast subscription and by sendLabel.
 */
final class LambdaConsumer<T> implements g.d.h0.f_2<T>
{
    private final kotlin.h0.c.l_2<? super T, kotlin.a0> function;
    
    @Override
    public final void h(final T t) {
        kotlin.h0.d.l_2.f(this.function.l(t), "invoke(...)");
    }
    
    LambdaConsumer(final kotlin.h0.c.l_2<? super T, kotlin.a0> function) {
        this.function = function;
    }
}
