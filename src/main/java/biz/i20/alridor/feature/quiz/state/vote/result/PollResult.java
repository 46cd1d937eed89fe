/*
 * Builds a read-only result model from a PollInfo for display. Companion.fromPoll copies the
 * question, display info, view mode and relationships into the PollSummary base and turns the
 * poll's sorted choices into PollItems. Star and slider polls produce a single aggregate item.
 * Every other mode produces one item per choice, each given the vote total and the largest share
 * so it can be shown against the other choices.
 */
package biz.i20.alridor.feature.quiz.state.vote.result;

import app.user.model.Relationship;
import biz.i20.alridor.event.mode.PollInfo;
import biz.i20.alridor.poll.result.PollItem;
import biz.i20.alridor.poll.result.PollStarsItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.sequences.SequencesKt;

public final class PollResult extends PollSummary {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    /**
     * For star and slider polls this holds exactly one PollStarsItem; otherwise it holds one item
     * per choice, in the poll's sorted order.
     */
    private final List<PollItem> results;

    public final List<PollItem> getResults() {
        return this.results;
    }

    public PollResult(String title, String description, PollInfo.ViewMode viewMode, List<Relationship> relationships, List<? extends PollItem> results) {
        super(title, description, viewMode, relationships, (DefaultConstructorMarker)null);
        // The cast only changes the static type; the caller's list is stored as is.
        this.results = (List<PollItem>) results;
    }

    public static final class Companion {
        private Companion() {
        }

        public final PollResult fromPoll(PollInfo poll) {
            List<PollInfo.ChoiceInfo> choices = poll.getSortedChoices();
            PollInfo.ViewMode viewMode = poll.getViewMode();
            String title = poll.getQuestion();
            String description = poll.getDisplayInfo();
            List<Relationship> relationships = poll.getRelationships();
            List results;
            // Any view mode other than STARS or SLIDER takes the per-choice branch.
            if (poll.getViewMode() != PollInfo.ViewMode.STARS && poll.getViewMode() != PollInfo.ViewMode.SLIDER) {
                // Each choice's share is its amount divided by the sum of all amounts, so with amounts
                // 2, 5 and 3 the shares are 0.2, 0.5 and 0.3.
                int maxAmount = SequencesKt.sumOfInt(SequencesKt.map(CollectionsKt.asSequence(choices), AmountProperty.amountProperty));
                // Continuing the example, amounts 2, 5 and 3 give a total of 10 and a largest
                // share of 0.5. With no choices the sequence is empty, maxOrNull returns null, and
                // the largest share falls back to 1.0.
                Float maxPercentageF = SequencesKt.maxOrNull((kotlin.sequences.Sequence<Float>) SequencesKt.map(CollectionsKt.asSequence(choices), new AmountShare(maxAmount)));
                float maxPercentage = maxPercentageF != null ? maxPercentageF.floatValue() : 1.0F;
                Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(choices, 10));
                Iterator iterator = choices.iterator();

                while(iterator.hasNext()) {
                    PollInfo.ChoiceInfo item = (PollInfo.ChoiceInfo)iterator.next();
                    // Each item receives its own choice along with the poll, the summed amount and
                    // the largest share.
                    destination.add(PollItem.companion.create(item, poll, maxAmount, maxPercentage));
                }

                results = (List)destination;
            } else {
                // All choices are handed over together and become one item, so the list has size
                // one.
                results = CollectionsKt.listOf(PollStarsItem.companion.fromChoices(choices));
            }

            return new PollResult(title, description, viewMode, relationships, results);
        }

        /**
         * The marker is ignored; this constructor exists so the static Companion field can be
         * built with a null marker.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        // Maps a choice to its amount relative to the total of all amounts
        private static final class AmountShare extends kotlin.jvm.internal.Lambda implements Function1 {
            /**
             * Despite its name, this is the sum of all amounts computed in fromPoll.
             */
            final int maxAmount;

            AmountShare(int maxAmount) {
                super(1);
                this.maxAmount = maxAmount;
            }

            public final float invoke(PollInfo.ChoiceInfo choice) {
                return (float) choice.getAmount() / maxAmount;
            }

            @Override
            public Object invoke(Object o) {
                return invoke((PollInfo.ChoiceInfo) o);
            }
        }
    }
}
