/*
 * A list of ZonedDateRange values that can find the first range covering a given day.
 * Companion.fromEntities builds one by turning each entity into a range from its dateStart and
 * dateEnd fields, keeping their order. The Object versions of contains, indexOf, lastIndexOf and
 * remove give false or -1 for any argument that is not a ZonedDateRange, and otherwise pass
 * through the matching *Range method to ArrayList.
 */
package biz.i20.data.database.catalog;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.threeten.bp.LocalDate;

public final class WrapperRangeList extends ArrayList<ZonedDateRange> {

    public static final WrapperRangeList.Companion Companion = new WrapperRangeList.Companion((DefaultConstructorMarker) null);

    public WrapperRangeList(List<ZonedDateRange> ranges) {
        // ArrayList's copy constructor copies the elements, so later changes to ranges do not
        // affect this list.
        super(ranges);
    }

    /**
     * Matching uses ZonedDateRange.equals, so a range with the same start and end counts as
     * contained.
     */
    public final boolean contains(Object element) {
        return element instanceof ZonedDateRange ? this.containsRange((ZonedDateRange) element) : false;
    }

    public boolean containsRange(ZonedDateRange element) {
        return super.contains(element);
    }

    /**
     * Scans in list order and returns the first range that covers the day even if later ones also
     * do: ranges day 1 to 10 and day 5 to 20 with day 7 give the first. An empty list or no match
     * gives null.
     */
    public final ZonedDateRange findRangeContaining(LocalDate date) {
        Iterator iterator = ((Iterable) this).iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (((ZonedDateRange) element).contains(date)) {
                return (ZonedDateRange) element;
            }
        }

        return null;
    }

    /**
     * size() goes through here, so both report ArrayList's count.
     */
    public int getSize() {
        return super.size();
    }

    public final int indexOf(Object element) {
        return element instanceof ZonedDateRange ? this.indexOfRange((ZonedDateRange) element) : -1;
    }

    public final int lastIndexOf(Object element) {
        return element instanceof ZonedDateRange ? this.lastIndexOfRange((ZonedDateRange) element) : -1;
    }

    public int indexOfRange(ZonedDateRange element) {
        return super.indexOf(element);
    }

    public int lastIndexOfRange(ZonedDateRange element) {
        return super.lastIndexOf(element);
    }

    /**
     * Removes only the first equal range, as ArrayList.remove does.
     */
    public final boolean remove(Object element) {
        return element instanceof ZonedDateRange ? this.removeRange((ZonedDateRange) element) : false;
    }

    public final int size() {
        return this.getSize();
    }

    /**
     * This overloads ArrayList's protected removeRange(int, int); it takes one range, not an index
     * span.
     */
    public boolean removeRange(ZonedDateRange element) {
        return super.remove(element);
    }

    public static final class Companion {
        private Companion() {
        }

        public final WrapperRangeList fromEntities(List<biz.i20.data.database.wrapper.EntityWrapper> entities) {
            Iterable receiver = (Iterable) entities;
            Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(receiver, 10));

            Object item;
            // The update clause runs after each body, so every fetched entity is wrapped and added
            // in input order.
            for (Iterator iterator = receiver.iterator(); iterator.hasNext(); ((Collection) destination).add(new ZonedDateRange((biz.i20.data.database.wrapper.EntityWrapper) item))) {
                item = iterator.next();
            }

            return new WrapperRangeList((List) destination);
        }

        /**
         * Only the static Companion field calls this, passing null; the marker is not used.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
