/*
 * Adapts a Kotlin one-argument function returning Unit into an RxJava Consumer; sendComment uses
 * it to turn its logging function into the chain's error callback.
 */
package biz.i20.fire_android.comment2;

public final class FunctionConsumer<T> implements io.reactivex.functions.Consumer<T>
{
    private final kotlin.jvm.functions.Function1<? super T, kotlin.Unit> function;
    
    @Override
    public final void accept(final T t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.function.invoke(t), "invoke(...)");
    }
    
    public FunctionConsumer(final kotlin.jvm.functions.Function1<? super T, kotlin.Unit> function) {
        this.function = function;
    }
}
