/*
 * Adapts a one-argument function to an RxJava Consumer, so function references can be passed to
 * subscribe.
 */
package biz.i20.alridor.quiz.state.vote.poll.answers;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class LambdaConsumer implements Consumer {

    private final Function1 function;


    LambdaConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        Object result = this.function.invoke(value);
        // The function's return value is discarded, but it must not be null; the functions used
        // here return Unit.
        Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
    }
}
