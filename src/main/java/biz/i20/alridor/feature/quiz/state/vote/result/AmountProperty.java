package biz.i20.alridor.feature.quiz.state.vote.result;

import biz.i20.alridor.event.mode.PollInfo;

import kotlin.h0.d.q_2;
import kotlin.m0.h_2;

/**
 * Reads a choice's amount through the property reference, so the value can be used as a function
 * over choices, as in the largest-amount lookup in PollResult.
 */
final class AmountProperty extends q_2 {
    public static final h_2 amountProperty = new AmountProperty();

    AmountProperty() {
        super(PollInfo.ChoiceInfo.class, "amount", "getAmount()I", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((PollInfo.ChoiceInfo)receiver).getAmount();
    }
}
