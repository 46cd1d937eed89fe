/*
 * Adapts a one-argument function to an RxJava Consumer; AddresseeItem uses it to hand subscription
 * errors to ErrorLogger. accept throws if the function returns null.
 */
package biz.i20.alridor.rolepicker.addressee;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        Intrinsics.checkNotNullExpressionValue(function.invoke(value), "invoke(...)");
    }
}
