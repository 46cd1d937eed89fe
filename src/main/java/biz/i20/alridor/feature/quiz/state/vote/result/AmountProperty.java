/*
 * A Kotlin mutable property reference that reads the int amount of a PollInfo.ChoiceInfo;
 * PollResult maps choices through it to sum their amounts.
 */
package biz.i20.alridor.feature.quiz.state.vote.result;

import biz.i20.alridor.event.mode.PollInfo;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KMutableProperty1;

final class AmountProperty extends MutablePropertyReference1Impl {
    public static final KMutableProperty1 amountProperty = new AmountProperty();

    AmountProperty() {
        // Passes the owner class, the property name and a getter signature whose return type is
        // int.
        super(PollInfo.ChoiceInfo.class, "amount", "getAmount()I", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((PollInfo.ChoiceInfo)receiver).getAmount();
    }
}
