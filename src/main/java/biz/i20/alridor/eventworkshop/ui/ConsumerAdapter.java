/*
 * Adapts a Kotlin Function1 to an RxJava Consumer: accept invokes the function and throws
 * NullPointerException if it returns null.
 */
package biz.i20.alridor.eventworkshop.ui;

import kotlin.jvm.functions.Function1;

final class ConsumerAdapter implements io.reactivex.functions.Consumer {

    private final Function1 function;

    ConsumerAdapter(Function1 function){
        this.function = function;
    }

    @Override
    public final void accept(Object o) {
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(function.invoke(o), "invoke(...)");
    }
}
