/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer for doOnSuccess. The result is
 * discarded, but a null result throws, so the function must return a value such as Unit.
 */
package biz.i20.alridor.news.edit;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class SaveNewsConsumer implements Consumer {
    private final Function1 function;

    SaveNewsConsumer(Function1 function) {
        this.function = function;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object t) {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(t), "invoke(...)");
    }
}
