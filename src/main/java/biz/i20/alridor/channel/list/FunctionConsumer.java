/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, calling the function for each item
 * and discarding its result.
 */
package biz.i20.alridor.channel.list;

final class FunctionConsumer<TInput, TResult> implements io.reactivex.functions.Consumer<TInput> {

    private final kotlin.jvm.functions.Function1 function;

    FunctionConsumer(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(TInput it) {
        Object result = function.invoke(it);
        // Throws NullPointerException when the function returns null; functions that return Unit
        // pass this check.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
    }
}
