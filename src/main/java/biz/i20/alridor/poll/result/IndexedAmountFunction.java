/*
 * Two-argument function that weights a choice's amount by its one-based position; PollStarsItem
 * uses it with mapIndexed to sum weighted votes.
 */
package biz.i20.alridor.poll.result;

import biz.i20.alridor.event.mode.PollInfo;

import kotlin.jvm.functions.Function2;

final class IndexedAmountFunction extends kotlin.jvm.internal.Lambda implements Function2 {
    public static final IndexedAmountFunction INSTANCE = new IndexedAmountFunction();

    IndexedAmountFunction() {
        super(2);
    }

    /**
     * Example: index 2 with amount 5 gives (2 + 1) * 5 = 15, so the first choice weighs 1.
     */
    public final int apply(int index, PollInfo.ChoiceInfo choiceInfo) {
        return (index + 1) * choiceInfo.getAmount();
    }

    @Override
    public Object invoke(Object index, Object choiceInfo) {
        return this.apply(((Number)index).intValue(), (PollInfo.ChoiceInfo)choiceInfo);
    }
}
