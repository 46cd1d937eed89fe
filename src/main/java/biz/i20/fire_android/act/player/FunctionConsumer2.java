package biz.i20.fire_android.act.player;

/**
 * Adapts a one-argument function into a stream consumer, discarding its result.
 */
final class FunctionConsumer2 implements io.reactivex.functions.Consumer {
    private final kotlin.jvm.functions.Function1 function;

    FunctionConsumer2(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object p1) {
        Object invoke = this.function.invoke(p1);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(invoke, "invoke(...)");
    }
}
