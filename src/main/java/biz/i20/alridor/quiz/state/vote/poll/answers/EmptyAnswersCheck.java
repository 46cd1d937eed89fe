/*
 * Wraps a bound reference to a list's isEmpty so it can be called as a zero-argument function that
 * returns a boxed Boolean.
 */
package biz.i20.alridor.quiz.state.vote.poll.answers;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class EmptyAnswersCheck extends FunctionReferenceImpl implements Function0 {
    EmptyAnswersCheck(List list) {
        super(0, list, List.class, "isEmpty", "isEmpty()Z", 0);
    }

    @Override
    public Object invoke() {
        return this.isListEmpty();
    }

    public final boolean isListEmpty() {
        // The receiver is the list given to the constructor, so the result reflects that list's
        // contents at call time.
        return ((List) this.receiver).isEmpty();
    }
}
