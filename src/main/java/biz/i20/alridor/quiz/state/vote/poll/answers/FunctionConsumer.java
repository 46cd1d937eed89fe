package biz.i20.alridor.quiz.state.vote.poll.answers;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a one-argument function of type Function1 to an RxJava Consumer, calling the function and
 * ignoring whatever it returns.
 */
final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }
}
