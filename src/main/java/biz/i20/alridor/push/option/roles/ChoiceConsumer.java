/*
 * Adapts a one-argument function to an RxJava Consumer: accept passes the value to the function
 * and throws if the function returns null.
 */
package biz.i20.alridor.push.option.roles;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ChoiceConsumer implements Consumer {
    private final Function1 function;

    ChoiceConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        Intrinsics.checkNotNullExpressionValue(function.invoke(value), "invoke(...)");
    }
}
