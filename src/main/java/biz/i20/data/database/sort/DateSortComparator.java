/*
 * Orders entities by a date chosen by a sort key. "date" and "dateStart" go to a start-date
 * comparator, and "dateEnd" goes to an end-date comparator. Both helpers are built once in the
 * constructor and reused on every call.
 */
package biz.i20.data.database.sort;

import biz.i20.data.database.comparators.DateEndComparator;
import biz.i20.data.database.comparators.DateStartComparator;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class DateSortComparator implements Comparator<EntityWrapper> {
    private final String sortParam;

    private final DateStartComparator dateStartComparator;
    private final DateEndComparator dateEndComparator;

    public DateSortComparator(String sortParam) {
        Intrinsics.checkNotNullParameter(sortParam, "sortParam");
        this.sortParam = sortParam;
        this.dateStartComparator = new DateStartComparator();
        this.dateEndComparator = new DateEndComparator();
    }

    public int compare(EntityWrapper lhs, EntityWrapper rhs) {
        Intrinsics.checkNotNullParameter(lhs, "lhs");
        Intrinsics.checkNotNullParameter(rhs, "rhs");
        switch (this.sortParam) {
            case "date":
            case "dateStart":
                return this.dateStartComparator.compare(lhs, rhs);
            case "dateEnd":
                return this.dateEndComparator.compare(lhs, rhs);
        }
        // Any other key makes every pair equal, so a stable sort keeps the input order.
        return 0;
    }

    public String toString() {
        // SortSpec.toString prints this label when a date key selects this comparator.
        return "Сортировать по дате (" + this.sortParam + ")";
    }
}
