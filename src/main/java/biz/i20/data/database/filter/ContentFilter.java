/*
 * Keeps the entities whose type equals the filter's type and whose id is in the filter's id list,
 * filtering by type first and then by id. The nested Factory builds a filter with no settings. It
 * puts the type under "entityType" and appends the ids to the list returned by getEntityIds(), the
 * same accessor filterEntities reads.
 */
package biz.i20.data.database.filter;

import biz.i20.data.database.model.FilterSettings;
import biz.i20.data.database.wrapper.EntityWrapper;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Filters entities by the entity type and the entity ids listed in this filter.
 */
public final class ContentFilter extends Filter {
    public static final Factory FACTORY = new Factory(null);

    public ContentFilter() {
        // Mask 1 marks the settings as omitted, so this is the same as calling
        // ContentFilter(null).
        this(null, 1, null);
    }

    public ContentFilter(FilterSettings filterSettings) {
        super(filterSettings, "content");
    }

    /**
     * Bit 0 of mask set means the settings argument was omitted, so null is passed on.
     */
    public ContentFilter(FilterSettings filterSettings, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : filterSettings);
    }

    @Override
    public List<EntityWrapper> filterEntities(List<EntityWrapper> entities) {
        Intrinsics.checkParameterIsNotNull(entities, "entities");
        // The type and ids are read once, before either pass, so both passes use the same values.
        String type = getType();
        List<Integer> entityIds = getEntityIds();
        List<EntityWrapper> typeFiltered = new ArrayList<>();
        for (EntityWrapper obj : entities) {
            if (((EntityWrapper) obj).isType(type)) {
                typeFiltered.add(obj);
            }
        }
        // The second pass keeps input order and keeps duplicates. For example, with type "event"
        // and ids [3, 7], the input event#3, session#3, event#5 yields only event#3.
        List<EntityWrapper> idFiltered = new ArrayList<>();
        for (EntityWrapper entityWrapper : typeFiltered) {
            if (entityIds.contains(entityWrapper.getId())) {
                idFiltered.add(entityWrapper);
            }
        }
        return idFiltered;
    }

    @Override
    public String toString() {
        // The result has the form "event: [3, 7]".
        return getType() + ": " + getEntityIds();
    }

    public static final class Factory {

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Bit 1 of mask set means ids was omitted and an empty list is used, which makes the filter
         * keep nothing.
         */
        public static ContentFilter create$default(Factory factory, String type, List ids, int mask, Object marker) {
            if ((mask & 2) != 0) {
                ids = CollectionsKt.emptyList();
            }
            return factory.create(type, ids);
        }

        public final ContentFilter create(String type, List<Integer> ids) {
            Intrinsics.checkParameterIsNotNull(type, "type");
            Intrinsics.checkParameterIsNotNull(ids, "ids");
            // The filter starts with null settings, so the type and ids added below are all it
            // holds.
            ContentFilter content = new ContentFilter(null);
            content.put("entityType", type);
            content.getEntityIds().addAll(ids);
            return content;
        }
    }
}
