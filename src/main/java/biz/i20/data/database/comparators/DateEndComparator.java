/*
 * Orders entities by end date-time. For each entity it takes the end of the range in its
 * collection that covers the key day, and falls back to the entity's "dateEnd" field when there is
 * no collection or no covering range.
 */
package biz.i20.data.database.comparators;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.DateRange;
import biz.i20.data.database.catalog.DateRangeList;

import java.util.Comparator;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

public final class DateEndComparator implements Comparator<EntityWrapper> {

    // Date used to pick the matching range of each entity
    private LocalDate key = LocalDate.now();

    @Override
    public int compare(EntityWrapper lhs, EntityWrapper rhs) {
        LocalDate key = this.key;
        LocalDateTime lhsTime;
        LocalDateTime rhsTime;

        // An entity may have no collection, which counts the same as having no covering range.
        DateRangeList lhsCollection = lhs.getAssetCollection();
        if (lhsCollection != null) {
            DateRange lhsRange = lhsCollection.rangeContaining(key);
            if (lhsRange != null) {
                lhsTime = lhsRange.getEnd();
            } else {
                lhsTime = null;
            }
        } else {
            lhsTime = null;
        }

        // Reached when no range end was found for lhs.
        if (lhsTime == null) {
            lhsTime = lhs.getDateTime("dateEnd");
        }

        DateRangeList rhsCollection = rhs.getAssetCollection();
        if (rhsCollection != null) {
            DateRange rhsRange = rhsCollection.rangeContaining(key);
            if (rhsRange != null) {
                rhsTime = rhsRange.getEnd();
            } else {
                rhsTime = null;
            }
        } else {
            rhsTime = null;
        }

        if (rhsTime == null) {
            rhsTime = rhs.getDateTime("dateEnd");
        }

        // Ascending: a negative result means lhs ends earlier and sorts first.
        return lhsTime.compareTo(rhsTime);
    }
}
