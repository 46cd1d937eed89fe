/*
 * Exposes a poll choice's amount as a Kotlin property reference, so PollStarsItem can map a
 * sequence of choices to their amounts, boxed as Integer.
 */
package biz.i20.alridor.poll.result;

import biz.i20.alridor.event.mode.PollInfo;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

final class AmountGetter extends MutablePropertyReference1Impl {
    public static final kotlin.reflect.KMutableProperty1 AMOUNT = new AmountGetter();

    AmountGetter() {
        super(PollInfo.ChoiceInfo.class, "amount", "getAmount()I", 0);
    }

    @Override
    public Object get(Object choice) {
        return Integer.valueOf(((PollInfo.ChoiceInfo)choice).getAmount());
    }
}
