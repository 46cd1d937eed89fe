/*
 * Root of the poll result row types; its companion turns one choice into a row. Subclasses pass
 * null to the public marker constructor, as PollStarsItem does.
 */
package biz.i20.alridor.poll.result;

import biz.i20.alridor.event.mode.PollInfo;

public abstract class PollItem {
    public static final Companion companion = new Companion();

    private PollItem() {}

    public PollItem(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    /**
     * This should find a valid implementation for PollItem from a given ChoiceInfo and PollInfo
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * A text item is always built first; for the IMAGE or TEXT_WITH_IMAGE view mode it is
         * wrapped into an image item, otherwise it is returned as is.
         */
        public final PollItem create(PollInfo.ChoiceInfo aChoice, PollInfo pollInfo, int mostAmount, float maxScore){
            ResultTextItem textItem = ResultTextItem.factory.create(aChoice, pollInfo, mostAmount, maxScore);
            PollInfo.ViewMode viewMode = pollInfo.getViewMode();
            return (viewMode == PollInfo.ViewMode.IMAGE || viewMode == PollInfo.ViewMode.TEXT_WITH_IMAGE) ?
                    ImageItem.factory.create(aChoice, viewMode, textItem) : textItem;
        }

    }
}
