/*
 * Orders entities by start date-time. For each entity it tries, in order, the start of the range
 * in its collection that covers the key day, then the optional "dateStart" field, then the "date"
 * field.
 */
package biz.i20.data.database.comparators;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.DateRange;
import biz.i20.data.database.catalog.DateRangeList;

import java.util.Comparator;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

public final class DateStartComparator implements Comparator<EntityWrapper> {

    // Date used to pick the matching range of each entity
    private LocalDate key = LocalDate.now();

    @Override
    public int compare(EntityWrapper lhs, EntityWrapper rhs) {
        LocalDate key = this.key;
        LocalDateTime lhsTime, rhsTime;

        DateRangeList lhsCollection = lhs.getAssetCollection();
        if (lhsCollection != null) {
            DateRange lhsRange = lhsCollection.rangeContaining(key);
            if (lhsRange != null) {
                lhsTime = lhsRange.getStart();
            } else {
                lhsTime = null;
            }
        } else {
            lhsTime = null;
        }

        // getDateTimeOrNull allows a missing "dateStart" so the chain can go on to "date".
        if (lhsTime == null) {
            lhsTime = lhs.getDateTimeOrNull("dateStart");
        }

        // The last fallback; "date" is read with getDateTime rather than the OrNull form.
        if (lhsTime == null) {
            lhsTime = lhs.getDateTime("date");
        }

        // The right side repeats the same three-step chain as the left.
        DateRangeList rhsCollection = rhs.getAssetCollection();

        if (rhsCollection != null) {
            DateRange rhsRange = rhsCollection.rangeContaining(key);
            if (rhsRange != null) {
                rhsTime = rhsRange.getStart();
            } else {
                rhsTime = null;
            }
        } else {
            rhsTime = null;
        }

        if (rhsTime == null) {
            rhsTime = rhs.getDateTimeOrNull("dateStart");
        }

        if (rhsTime == null) {
            rhsTime = rhs.getDateTime("date");
        }

        // Ascending: the entity that starts earlier sorts first.
        return lhsTime.compareTo(rhsTime);

    }
}
