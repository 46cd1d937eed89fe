/*
 * Sorts entities into registration sections by comparing the current local time with each entity's
 * registrationStart and registrationEnd. Entities are bucketed by status in input order, then
 * emitted in enum declaration order, planned, open, closed, each with a header carrying the string
 * resource for that status; a status with no entities yields no group.
 */
package biz.i20.alridor.sections;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.text.TextModel;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;

public final class RegistrationGrouper implements GroupingStrategy {
    /**
     * The declaration order fixes the order of sections in the output.
     */
    enum RegistrationStatus {
        REGISTRATION_PLANNED, REGISTRATION_OPEN, REGISTRATION_CLOSED
    }

    /**
     * Before start is planned, start through end inclusive is open, after end is closed; with a
     * window from 09:00 to 17:00, 08:59 is planned, 17:00 open and 17:01 closed.
     */
    private final RegistrationStatus statusOf(final EntityWrapper entity) {
        LocalDateTime start = entity.getDateTime("registrationStart");
        LocalDateTime end = entity.getDateTime("registrationEnd");
        // The clock is read once per entity, so entities in one call may be compared against
        // slightly different instants.
        LocalDateTime now = LocalDateTime.now();

        if (now.compareTo(start) >= 0) {
            Intrinsics.checkNotNullExpressionValue(now, "now");
            if (now.compareTo(start) >= 0 && now.compareTo(end) <= 0) {
                return RegistrationStatus.REGISTRATION_OPEN;
            }
            if (now.compareTo(end) > 0) {
                return RegistrationStatus.REGISTRATION_CLOSED;
            }
        }

        return RegistrationStatus.REGISTRATION_PLANNED;
    }

    private final TextModel toCategoryItem(final RegistrationStatus status) {
        int categoryTitle;
        switch (status) {
            case REGISTRATION_PLANNED:
                categoryTitle = StringIds.contest_category_registration_planned;
                break;
            case REGISTRATION_OPEN:
                categoryTitle = StringIds.contest_category_registration_active;
                break;
            case REGISTRATION_CLOSED:
                categoryTitle = StringIds.contest_category_registration_closed;
                break;
            default:
                // Not reached for any of the three declared statuses.
                throw new NoWhenBranchMatchedException();
        }
        // The header takes the string resource id rather than resolved text.
        return new TextModel(null, Integer.valueOf(categoryTitle), null, null, null, null, null, null, null, null, null, 2045, null);
    }

    @Override
    public List<EntityGroup> group(final List<EntityWrapper> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Map result = new LinkedHashMap();

        for (Object element$iv : data) {
            RegistrationStatus status = statusOf((EntityWrapper) element$iv);
            List bucket = (List) result.get(status);
            if (bucket == null) {
                bucket = new ArrayList();
                result.put(status, bucket);
            }
            bucket.add(element$iv);
        }

        RegistrationStatus[] registrationStatusValues = RegistrationStatus.values();
        ArrayList group = new ArrayList();

        for (RegistrationStatus status : registrationStatusValues) {
            List list2 = (List) result.get(status);
            EntityGroup entityGroup = null;
            // Statuses with no bucket are skipped, so the result may hold fewer than three groups.
            if (list2 != null) {
                entityGroup = new EntityGroup(toCategoryItem(status), list2);
            }
            if (entityGroup != null) {
                group.add(entityGroup);
            }
        }

        return group;
    }

}
