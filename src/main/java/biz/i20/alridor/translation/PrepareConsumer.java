/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer; TranslationComponent uses it for
 * both prepare callbacks, and accept throws if the function returns null.
 */
package biz.i20.alridor.translation;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class PrepareConsumer implements Consumer {
    private final Function1 function;

    PrepareConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        Object result = this.function.invoke(value);
        Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
    }
}
