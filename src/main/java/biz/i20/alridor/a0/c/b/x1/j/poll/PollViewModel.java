/*
 * Reduces a poll entity to the values a card needs: voted and active flags, a title, a description
 * and the result display setting, with value equality over all five. Factory.fromEvent reads these
 * from the entity, falling back to empty strings so title and description are never null, takes
 * the active state from PollSectionGrouper and the result display from a Quiz wrapper of the same
 * entity.
 */
package biz.i20.alridor.a0.c.b.x1.j.poll;

import biz.i20.alridor.component.polls.PollSectionGrouper;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.Quiz;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PollViewModel {
    private final boolean voted;
    private final String title;
    private final String description;
    private final boolean active;
    /**
     * Has no getter here; it only takes part in equals, hashCode and toString, so two polls
     * differing only in it are unequal.
     */
    private final Quiz.ResultDisplay displayResults;

    public PollViewModel(boolean voted, @NotNull String title, @NotNull String description, boolean active, Quiz.ResultDisplay displayResults) {
        this.voted = voted;
        this.title = title;
        this.description = description;
        this.active = active;
        this.displayResults = displayResults;
    }

    @NotNull
    public final String getDescription() {
        return this.description;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final boolean isVoted() {
        return this.voted;
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable Object other) {
        if (this != other) {
            if (other instanceof PollViewModel) {
                PollViewModel pollViewModel = (PollViewModel) other;
                return this.voted == pollViewModel.voted && Intrinsics.areEqual(this.title, pollViewModel.title) && Intrinsics.areEqual(this.description, pollViewModel.description) && this.active == pollViewModel.active && Intrinsics.areEqual(this.displayResults, pollViewModel.displayResults);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Booleans count as 1 or 0 and nulls as 0; for voted true, title "a" (97), empty
        // description, active false and null displayResults the steps give 31, 3968, 123008,
        // 3813248 and a result of 3813248.
        boolean voted = this.voted;
        int result = 0;
        int i11 = (voted ? 1 : 0) * 31;
        int i3 = 0;
        String str = this.title;
        int i14 = (i11 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.description;
        if (str2 != null) {
            i3 = str2.hashCode();
        }
        int i16 = (i14 + i3) * 31;
        boolean z12 = this.active;
        int i17 = (i16 + (z12 ? 1 : 0)) * 31;
        Quiz.ResultDisplay resultDisplay = this.displayResults;
        if (resultDisplay != null) {
            result = resultDisplay.hashCode();
        }
        return i17 + result;
    }

    @NotNull
    @Override
    public String toString() {
        return "ListPollVm(isVoted=" + this.voted + ", title=" + this.title + ", description=" + this.description + ", isActive=" + this.active + ", displayResults=" + this.displayResults + ")";
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final PollViewModel fromEvent(@NotNull EntityWrapper entity) {
            boolean isVoted = entity.getBoolean("voted", false);
            // Example: an entity with no "question" but name "Poll" gets title "Poll"; with
            // neither, the title is empty.
            String title = entity.getStringOrNull("question");
            if (title == null) {
                title = entity.getStringOrNull("name");
            }
            if (title == null) {
                title = "";
            }
            // Only the first item of type "event" is used; with none, or with a null name, the
            // description is empty.
            EntityWrapper event = CollectionsKt.firstOrNull(entity.getItemsOfType("event"));
            String description = event != null ? event.getString("name") : null;
            if (description == null) {
                description = "";
            }
            // The active flag drives the card background colour in PollCard.
            boolean isActive = PollSectionGrouper.Companion.isActiveEntry(entity);
            Quiz.ResultDisplay displayResults = new Quiz(entity).getDisplayResults();
            return new PollViewModel(isVoted, title, description, isActive, displayResults);
        }
    }

    public static final Factory Companion = new Factory(null);
}
