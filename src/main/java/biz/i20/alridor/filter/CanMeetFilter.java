/*
 * Keeps only the entities the shared permission checker says the user can meet, under its own
 * filter key. The no-argument constructor passes null settings up.
 */
package biz.i20.alridor.filter;

import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.data.database.model.FilterSettings;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.filter.Filter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

public final class CanMeetFilter extends Filter {

    public CanMeetFilter(FilterSettings settings) {
        super(settings, "filterCanIMeetWithUser");
    }

    public CanMeetFilter() {
        this(null);
    }

    @Override
    public List<EntityWrapper> filterEntities(List<EntityWrapper> entities) {
        // Each entity is tested once while toList consumes the lazy sequence; order is kept, and
        // if none pass the result is empty.
        return SequencesKt.toList(
                SequencesKt.filter(CollectionsKt.asSequence(entities), entity -> PermissionChecker.INSTANCE.canMeetWithUser(entity))
        );
    }
}
