/*
 * Holds the text and related entities shown in a quiz or question header as an immutable value
 * with field-by-field equality. The nested Factory builds one from an entity. A quiz gives its
 * name and info strings, any other type gets empty text, and related items are collected from four
 * item types in a fixed order. copyWithDefaults makes a copy in which a bit mask picks the fields
 * kept from the original.
 */
package biz.i20.alridor.quizstate.view.header;

import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Quiz header data. The entity is either the quiz or the question.
 */
public final class QuizHeaderData {

    /**
     * Single shared factory; its constructor is private, so instances are made only from inside
     * QuizHeaderData.
     */
    @NotNull
    public static final Factory factory = new Factory();
    @NotNull
    private final EntityWrapper entity;

    @NotNull
    private final String title;
    @NotNull
    private final String description;
    @NotNull
    private final List<EntityWrapper> related;

    // Copies with the fields whose bit is set in the mask taken from the original
    public static QuizHeaderData copyWithDefaults(QuizHeaderData quizHeaderData, EntityWrapper entity, String title, String description, List related, int mask, Object unused) {
        // Bit 1 keeps entity, 2 keeps title, 4 keeps description and 8 keeps related; a clear bit
        // takes the argument instead. For example, mask 9 keeps entity and related and takes title
        // and description from the arguments. The last parameter is not read.
        if ((mask & 1) != 0) {
            entity = quizHeaderData.entity;
        }
        if ((mask & 2) != 0) {
            title = quizHeaderData.title;
        }
        if ((mask & 4) != 0) {
            description = quizHeaderData.description;
        }
        if ((mask & 8) != 0) {
            related = quizHeaderData.related;
        }
        return quizHeaderData.copy(entity, title, description, related);
    }

    @NotNull
    public final QuizHeaderData copy(@NotNull EntityWrapper entity, @NotNull String title, @NotNull String description, @NotNull List<EntityWrapper> related) {
        return new QuizHeaderData(entity, title, description, related);
    }

    @NotNull
    public final String getDescription() {
        return this.description;
    }

    @NotNull
    public final EntityWrapper getEntity() {
        return this.entity;
    }

    @NotNull
    public final List<EntityWrapper> getRelated() {
        return this.related;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    /**
     * True only when title and description are empty or whitespace and there are no related
     * entities; the presenter then hides the header's left zone.
     */
    public final boolean isBlankHeader() {
        return StringsKt.isBlank(this.title) && StringsKt.isBlank(this.description) && this.related.isEmpty();
    }

    public QuizHeaderData(@NotNull EntityWrapper entity, @NotNull String title, @NotNull String description, @NotNull List<EntityWrapper> related) {
        this.entity = entity;
        this.title = title;
        this.description = description;
        this.related = related;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // The same reference is equal at once; otherwise the other object must be a QuizHeaderData
        // whose four fields all match under areEqual, a null-safe equals.
        if (this != obj) {
            if (obj instanceof QuizHeaderData) {
                QuizHeaderData quizHeaderData = (QuizHeaderData) obj;
                if (Intrinsics.areEqual(this.entity, quizHeaderData.entity) && Intrinsics.areEqual(this.title, quizHeaderData.title) && Intrinsics.areEqual(this.description, quizHeaderData.description) && Intrinsics.areEqual(this.related, quizHeaderData.related)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        EntityWrapper entityWrapper = this.entity;
        // Combines the field hashes as ((entity*31 + title)*31 + description)*31 + related, with 0
        // for a null field, so instances that are equal under equals get equal hashes.
        int hashCode = (entityWrapper != null ? entityWrapper.hashCode() : 0) * 31;
        String str = this.title;
        int i = 0;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str3 = this.description;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        List<EntityWrapper> list = this.related;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode3 + i;
    }

    @NotNull
    @Override
    public String toString() {
        return "QuizHeaderData(entity=" + this.entity + ", title=" + this.title + ", description=" + this.description + ", related=" + this.related + ")";
    }

    public static final class Factory {
        private Factory() {
        }

        @NotNull
        public final QuizHeaderData fromEntity(@NotNull EntityWrapper e) {
            // Title and description come from the entity only when its type is exactly quiz;
            // related items are gathered for every type.
            return new QuizHeaderData(e, extractName(e), extractInfo(e), extractRelated(e));
        }

        private final String extractName(EntityWrapper e) {
            String string;
            if (Intrinsics.areEqual(e.getType(), "quiz")) {
                string = e.getString("name");
            } else {
                string = "";
            }
            return string;
        }

        private final String extractInfo(EntityWrapper e) {
            String string;
            if (Intrinsics.areEqual(e.getType(), "quiz")) {
                string = e.getString("info");
            } else {
                string = "";
            }
            return string;
        }

        private final List<EntityWrapper> extractRelated(EntityWrapper e) {
            // Looks up the user, event, place and document items in that order and joins them, so
            // the list is grouped by type in that order.
            return SequencesKt.toList(SequencesKt.flatMap(SequencesKt.sequenceOf("user", "event", "place", "document"), new RelatedEntityLookup(e)));
        }
    }
}
