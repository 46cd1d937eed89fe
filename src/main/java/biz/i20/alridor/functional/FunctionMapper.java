/*
 * Holds one untyped Kotlin function and calls it on each upstream value in apply.
 */
package biz.i20.alridor.functional;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an Rx mapping function
final class FunctionMapper<Upstream, Downstream> implements Function<Upstream, Downstream> {
    private final Function1 function;

    FunctionMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Downstream apply(Upstream upstream) {
        // This cast is unchecked because of erasure, so a wrong result type fails later, where the
        // value is used.
        return (Downstream) this.function.invoke(upstream);
    }
}
