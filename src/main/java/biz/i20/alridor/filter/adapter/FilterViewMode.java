/*
 * An immutable value that says how one filter is shown: its name, filter type, layout style,
 * entity type and relation type. Factory.fromRecord builds one by reading these values from a
 * database record by key. equals, hashCode and toString all cover all five fields, so two
 * instances with equal fields behave the same as set members or map keys.
 */
package biz.i20.alridor.filter.adapter;

import biz.i20.alridor.filter.separator.LayoutStyle;
import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class FilterViewMode {
    /**
     * Gives callers the single Factory, whose constructor is private.
     */
    public final static FilterViewMode.Factory Companion = new FilterViewMode.Factory();

    private final String name;
    private final String filterType;
    /**
     * fromRecord never leaves this null, but the public constructor accepts null.
     */
    private final LayoutStyle viewModeType;
    private final String entityType;
    private final String relType;

    public final String getName() {
        return this.name;
    }
    public final String getFilterType() {
        return this.filterType;
    }
    public final LayoutStyle getViewModeType() {
        return this.viewModeType;
    }
    public final String getEntityType() {
        return this.entityType;
    }
    public final String getRelType() {
        return this.relType;
    }

    public FilterViewMode(String name, String filterType, LayoutStyle viewModeType, String entityType, String relType) {
        super();
        this.name = name;
        this.filterType = filterType;
        this.viewModeType = viewModeType;
        this.entityType = entityType;
        this.relType = relType;
    }

    public String toString() {
        return "FilterViewMode(name=" + this.name + ", filterType=" + this.filterType + ", viewModeType=" + this.viewModeType + ", entityType=" + this.entityType + ", relType=" + this.relType + ")";
    }

    /**
     * The five field hashes are folded in order with a multiplier of 31, and a null field adds 0.
     * Example: name "a" (hash 97) with all other fields null gives 97 × 31⁴.
     */
    public int hashCode() {
        String nameValue = this.name;
        int result = (nameValue != null ? nameValue.hashCode() : 0) * 31;
        String value = this.filterType;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        LayoutStyle style = this.viewModeType;
        result = (result + (style != null ? style.hashCode() : 0)) * 31;
        value = this.entityType;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.relType;
        return result + (value != null ? value.hashCode() : 0);
    }

    /**
     * Returns true at once for the same reference. Otherwise it needs a FilterViewMode whose five
     * fields are each equal by Intrinsics.areEqual, which counts two nulls as equal.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FilterViewMode) {
                FilterViewMode other = (FilterViewMode)o;
                if (Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.filterType, other.filterType) && Intrinsics.areEqual(this.viewModeType, other.viewModeType) && Intrinsics.areEqual(this.entityType, other.entityType) && Intrinsics.areEqual(this.relType, other.relType)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public static final class Factory {
        private Factory() {}

        /**
         * The record's "viewMode" key feeds viewModeType. The other four values are passed on as
         * read, nulls included.
         */
        public final FilterViewMode fromRecord(EntityWrapper e) {
            LayoutStyle style;

            // Unknown view modes fall back to checkboxes.
            FilterViewMode r = new FilterViewMode(
                e.getString("name"),
                e.getString("filterType"),
                (style = LayoutStyle.Companion.fromMachineName(e.getString("viewMode"))) == null ? LayoutStyle.CHECKBOXES : style,
                e.getString("entityType"),
                e.getString("relType")
            );

            return r;
        }
    }
}
