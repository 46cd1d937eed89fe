/*
 * Hands each value it accepts, usually an error, to the wrapped Kotlin function, which must return
 * a non-null value.
 */
package biz.i20.fire_android.act.player;

final class LoggerConsumer implements io.reactivex.functions.Consumer {
    private final kotlin.jvm.functions.Function1 function;

    LoggerConsumer(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object error) {
        // If the function returns null, this call throws.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.function.invoke(error), "invoke(...)");
    }
}
