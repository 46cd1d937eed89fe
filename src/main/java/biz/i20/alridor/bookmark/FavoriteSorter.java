/*
 * Orders favorite entities by the position of their entity type in a type list that is chosen
 * once, at construction.
 */
package biz.i20.alridor.bookmark;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.sort.SortComparator;
import biz.i20.data.database.sort.SortSpec;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * This class is responsible for sorting favorite entities by type.
 * It is used in {@link FavoritesComponent} to keep entities ordered by type.
 */
public final class FavoriteSorter implements SortComparator {
    /**
     * Fallback order used when the constructor receives null or an empty list.
     */
    private static final List<String> DEFAULT_TYPES = CollectionsKt.listOf("user",
            "event",
            "meeting",
            "contest",
            "news",
            "organization",
            "exhibit",
            "group",
            "product",
            "catalog"
    );

    private final List<String> customTypes;
    private final List<String> order;
    /**
     * Stored and returned only for the SortComparator contract; compare does not read it.
     */
    private SortSpec callback;

    public FavoriteSorter(List<String> customTypes) {
        this.customTypes = customTypes;
        this.order = resolveOrder();
    }

    /**
     * A null or empty customTypes list falls back to DEFAULT_TYPES; any non-empty list is used as
     * given.
     */
    private final List<String> resolveOrder() {
        List<String> choice = customTypes;
        if (choice != null && !choice.isEmpty()) {
        } else {
            choice = DEFAULT_TYPES;
        }
        return choice;
    }

    @Override
    public int compare(EntityWrapper o1, EntityWrapper o2) {
        // Subtracts the two type indexes: with the default order, "event" (1) against "news" (4)
        // gives -3, so events come first; a type missing from the order has index -1 and sorts
        // ahead of every listed type.
        return order.indexOf(o1.getEntityType()) - order.indexOf(o2.getEntityType());
    }

    @Override
    public void setSortModel(SortSpec model) {
        callback = model;
    }

    @Override
    public SortSpec getSortModel() {
        return callback;
    }
}
