package biz.i20.alridor.quiz.state.vote.poll.answers;

import io.reactivex.functions.Consumer;

import kotlin.h0.c.l_2;

/**
 * Adapts a one-argument function of type l_2 to an RxJava Consumer, calling the function and
 * ignoring whatever it returns.
 */
final class FunctionConsumer implements Consumer {
    private final l_2 function;

    FunctionConsumer(l_2 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        this.function.l(value);
    }
}
