/*
 * Narrows a list of entity wrappers to those the shared permission checker lets the user chat
 * with, under a fixed filter key. The no-argument constructor passes null settings to the base
 * filter.
 */
package biz.i20.alridor.filter;

import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.data.database.model.FilterSettings;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.filter.Filter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

public final class CanIChatFilter extends Filter {

    public CanIChatFilter(FilterSettings settings) {
        super(settings, "filterCanIChatWithUser");
    }

    public CanIChatFilter() {
        this(null);
    }

    /**
     * The lazy sequence runs the check once per entity as toList drains it; input order is kept,
     * and an empty input yields an empty list.
     */
    @Override
    public List<EntityWrapper> filterEntities(List<EntityWrapper> entities) {

        // Returns users that you can chat with.
        return SequencesKt.toList(
                SequencesKt.filter(CollectionsKt.asSequence(entities), entity -> PermissionChecker.INSTANCE.canChatWithUser(entity))
        );
    }

}
