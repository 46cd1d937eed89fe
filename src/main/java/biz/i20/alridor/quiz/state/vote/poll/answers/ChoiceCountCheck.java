/*
 * Reports whether a poll's answer count goes over that poll's choice limit, as a zero-argument
 * function object. When the poll has no maximum, the limit never applies and the check returns
 * false.
 */
package biz.i20.alridor.quiz.state.vote.poll.answers;

import biz.i20.alridor.event.mode.PollInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ChoiceCountCheck extends Lambda implements Function0 {

    final PollInfo poll;
    final int size;

    ChoiceCountCheck(PollInfo poll, int size) {
        super(0);
        this.poll = poll;
        this.size = size;
    }

    /**
     * True only when the maximum is set and smaller than the count: with a maximum of 2, a size of
     * 3 gives true and a size of 2 gives false.
     */
    public final boolean isBelowCount() {
        Number it = poll.getMaxChoices();
        return it != null && it.intValue() < size;
    }

    @Override
    public Object invoke() {
        return isBelowCount();
    }

}
