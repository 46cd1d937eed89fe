package biz.i20.data.database.filter;

import biz.i20.data.database.model.FilterSettings;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.DateRange;
import biz.i20.data.database.catalog.DateRangeList;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;

/**
 * Returns entities that take place between now and now plus the configured range.
 *
 * Entities with date ranges attached are checked against those ranges.
 */
public final class NowFilter extends Filter {
    public NowFilter(FilterSettings filterSettings) {
        super(filterSettings, "now");
    }

    @Override
    public List<EntityWrapper> filterEntities(List<EntityWrapper> entities) {
        Intrinsics.checkParameterIsNotNull(entities, "entities");
        // The window runs from now to now.plusHours(range). Both ends are local times read once per call,
        // so every entity is tested against the same window.
        final long time = getLong("range");
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime until = now.plusHours(time);
        Intrinsics.checkExpressionValueIsNotNull(now, "now");
        Intrinsics.checkExpressionValueIsNotNull(until, "until");
        DateRange window = new DateRange(now, until);
        List<EntityWrapper> entities2 = new ArrayList<>();
        for (EntityWrapper obj : entities) {
            // Attached date ranges take priority. The entity's own single range is used only when
            // getDateRanges returns null.
            DateRangeList dateRangeList = ((EntityWrapper) obj).getDateRanges();
            Boolean keep = dateRangeList != null ? dateRangeList.overlaps(window) : null;
            if (keep != null ? keep.booleanValue() : new DateRange(((EntityWrapper) obj)).overlaps(window)) {
                entities2.add(obj);
            }
        }
        return entities2;
    }
}
