/*
 * Adapts a Kotlin Unit-returning function into an RxJava Consumer; the presenter uses it to turn
 * its logging function references into error callbacks.
 */
package biz.i20.fire_android.comment2;

final class LambdaConsumer<T> implements io.reactivex.functions.Consumer<T>
{
    private final kotlin.jvm.functions.Function1<? super T, kotlin.Unit> function;
    
    @Override
    public final void accept(final T t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.function.invoke(t), "invoke(...)");
    }
    
    LambdaConsumer(final kotlin.jvm.functions.Function1<? super T, kotlin.Unit> function) {
        this.function = function;
    }
}
