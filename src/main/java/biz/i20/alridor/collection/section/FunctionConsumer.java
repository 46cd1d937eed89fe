/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: accept invokes it for each value,
 * ignores the returned object, and throws when that object is null.
 */
package biz.i20.alridor.collection.section;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to an Rx consumer
final class FunctionConsumer<T> implements Consumer<T> {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(T t) {
        Function1 function1 = this.function;
        Intrinsics.checkNotNullExpressionValue(function1.invoke(t), "invoke(...)");
    }
}
