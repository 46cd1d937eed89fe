/*
 * Adapts a Kotlin one-argument function returning Unit into an RxJava Consumer; accept runs the
 * function and throws if it returns null.
 */
package biz.i20.fire_android.comment2;

final class KotlinFunctionConsumer<T> implements io.reactivex.functions.Consumer<T>
{
    private final kotlin.jvm.functions.Function1<? super T, kotlin.Unit> function;
    
    @Override
    public final void accept(final T t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.function.invoke(t), "invoke(...)");
    }
    
    KotlinFunctionConsumer(final kotlin.jvm.functions.Function1<? super T, kotlin.Unit> function) {
        this.function = function;
    }
}
