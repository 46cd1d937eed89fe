package biz.i20.alridor.poll.result;

import biz.i20.alridor.event.mode.PollInfo;

import kotlin.h0.d.q_2;

/**
 * Property reference to a choice's amount, boxed to Integer for the sequence operations.
 */
final class AmountGetter extends q_2 {
    public static final kotlin.m0.h_2 AMOUNT = new AmountGetter();

    AmountGetter() {
        super(PollInfo.ChoiceInfo.class, "amount", "getAmount()I", 0);
    }

    @Override
    public Object get(Object choice) {
        return Integer.valueOf(((PollInfo.ChoiceInfo)choice).getAmount());
    }
}
