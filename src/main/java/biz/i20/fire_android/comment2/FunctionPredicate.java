package biz.i20.fire_android.comment2;

/**
 * Adapts a Kotlin function to a predicate. The Boolean result is unboxed, so a null result throws.
 */
final class FunctionPredicate<T> implements g.d.h0.h_2<T>
{
    private final kotlin.h0.c.l_2<? super T, Boolean> function;
    
    @Override
    public final boolean b(final T t) {
        final Object result = this.function.l(t);
        kotlin.h0.d.l_2.f(result, "invoke(...)");
        return (Boolean) result;
    }
    
    FunctionPredicate(final kotlin.h0.c.l_2<? super T, Boolean> function) {
        this.function = function;
    }
}
