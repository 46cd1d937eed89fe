/*
 * Reports whether a poll answer holds any choice not marked as answered, as a zero-argument
 * function object.
 */
package biz.i20.alridor.quiz.state.vote.poll.answers;

import biz.i20.alridor.event.mode.PollAnswer;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UnansweredCheck extends Lambda implements Function0 {
    final PollAnswer answer;

    UnansweredCheck(PollAnswer answer) {
        super(0);
        this.answer = answer;
    }

    /**
     * Scans the choices in order and stops at the first unanswered one: for answered, unanswered,
     * answered it returns true after the second element. An empty list counts as fully answered,
     * so it returns false.
     */
    public final boolean hasInvalidAnswer() {
        List choices = answer.getAnswers();
        boolean allAnswered;
        if (choices instanceof Collection && choices.isEmpty()) {
            allAnswered = true;
        } else {
            Iterator iterator = choices.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                PollAnswer.Answer choice = (PollAnswer.Answer) element;
                if (!choice.isAnswered()) {
                    allAnswered = false;
                    return !allAnswered;
                }
            }

            allAnswered = true;
        }

        return !allAnswered;
    }

    @Override
    public Object invoke() {
        return this.hasInvalidAnswer();
    }

}
