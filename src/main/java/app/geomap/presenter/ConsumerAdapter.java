/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer; the result is discarded after a
 * non-null check that Unit results pass.
 */
package app.geomap.presenter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ConsumerAdapter implements io.reactivex.functions.Consumer {

    private final Function1 function;

    ConsumerAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object it) {
        Object result = function.invoke(it);
        Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
    }
}
