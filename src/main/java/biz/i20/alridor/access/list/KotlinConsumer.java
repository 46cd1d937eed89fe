/*
 * Adapts a Kotlin Function1 to an RxJava Consumer: accept invokes the function and fails if the
 * result is null.
 */
package biz.i20.alridor.access.list;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class KotlinConsumer
implements io.reactivex.functions.Consumer {
    private final Function1 function;

    KotlinConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(value), "invoke(...)");
    }
}
