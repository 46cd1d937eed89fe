/*
 * Result row for a star-rating poll. It stores the number of choices and the vote-weighted average
 * star position, which fromChoices computes from the choice amounts.
 */
package biz.i20.alridor.poll.result;

import java.util.List;

import biz.i20.alridor.event.mode.PollInfo;

import kotlin.collections.CollectionsKt;

public final class PollStarsItem extends PollItem {
    private final int count;
    private final float ratio;

    public static final PollStarsItem.Companion companion = new PollStarsItem.Companion();

    public PollStarsItem(int count, float ratio) {
        super(null);
        this.count = count;
        this.ratio = ratio;
    }

    public final int getCount() {
        return count;
    }

    public final float getRatio() {
        return ratio;
    }

    public static final class Companion {

        public final PollStarsItem fromChoices(List<PollInfo.ChoiceInfo> choices) {
            int length = choices.size();
            int amount = kotlin.sequences.SequencesKt.sumOfInt(kotlin.sequences.SequencesKt.map(CollectionsKt.asSequence(choices), AmountGetter.AMOUNT));
            // each choice's amount weighted by its position (1-based)
            int weightedAmount = kotlin.sequences.SequencesKt.sumOfInt(kotlin.sequences.SequencesKt.mapIndexed(CollectionsKt.asSequence(choices), IndexedAmountFunction.INSTANCE));
            // Example: amounts 2, 0, 3 give a total of 5 and a weighted sum of 1*2 + 2*0 + 3*3 =
            // 11, so the ratio is 2.2 and the count is 3. A zero total gives 0 instead of dividing
            // by zero.
            float ratio = (amount == 0) ? 0.0F : (float) weightedAmount / (float) amount;
            return new PollStarsItem(length, ratio);
        }

        private Companion() {
        }
    }
}
