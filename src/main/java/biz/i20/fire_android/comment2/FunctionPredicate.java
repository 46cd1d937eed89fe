/*
 * Adapts a Kotlin one-argument function returning Boolean into an RxJava Predicate.
 */
package biz.i20.fire_android.comment2;

final class FunctionPredicate<T> implements io.reactivex.functions.Predicate<T>
{
    private final kotlin.jvm.functions.Function1<? super T, Boolean> function;
    
    @Override
    public final boolean test(final T t) {
        final Object result = this.function.invoke(t);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
        // A null result from the function throws before this unboxing, so test returns exactly the
        // function's true or false.
        return (Boolean) result;
    }
    
    FunctionPredicate(final kotlin.jvm.functions.Function1<? super T, Boolean> function) {
        this.function = function;
    }
}
