package biz.i20.alridor.leaderboard;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Lets a Kotlin Function1 be passed where Function is expected by forwarding each value to it and
 * returning its result unchanged.
 */
final class RxFunctionAdapter implements Function {
    private final Function1 function;

    RxFunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
