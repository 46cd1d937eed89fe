/*
 * Provides two helpers: one shortens text for display by cutting it and adding an ellipsis, the
 * other turns an entity's document links, grouped by key, into lists of DocumentContent kept under
 * the same keys.
 */
package app.calendar.events;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.content.media.DocumentContent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class DocumentUtilsKt {

    /**
     * Text longer than length keeps its first length characters plus "...", so ("Calendar", 4)
     * gives "Cale..." and the result can be three characters longer than length; a negative length
     * makes take throw.
     */
    @NotNull
    public static final String ellipsize(@NotNull String text, int length) {
        return text.length() > length ? StringsKt.take(text, length) + "..." : text;
    }

    /**
     * Keys keep the order in which groupLinksByType returns them, because they go into a
     * LinkedHashMap presized for that many entries; each linked wrapper becomes a new
     * DocumentContent in list order.
     */
    @NotNull
    public static final Map<String, List<DocumentContent>> getDocumentsGrouped(@NotNull EntityWrapper entity) {
        Map<String, List<EntityWrapper>> links = entity.groupLinksByType("document");
        Map<String, List<DocumentContent>> grouped = new LinkedHashMap<>(MapsKt.mapCapacity(links.size()));

        for (Map.Entry<String, List<EntityWrapper>> entry : links.entrySet()) {
            String key = entry.getKey();
            List<EntityWrapper> value = entry.getValue();
            List<DocumentContent> documents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));

            for (EntityWrapper item : value) {
                documents.add(new DocumentContent(item));
            }

            grouped.put(key, documents);
        }

        return grouped;
    }
}
