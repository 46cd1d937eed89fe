/*
 * Holds one option of a nested filter: an id, a display text, an expanded flag that can change, a
 * fixed expandable flag and a nesting level. The id serves both getKey and getId, and
 * NestedOptionItem turns the id's string hash into the row identifier. equals and hashCode cover
 * all five fields, so an option whose expanded flag was toggled no longer equals a copy taken
 * before the toggle, which lets the list diff see the change. copy$default builds a copy whose
 * fields come from either the arguments or an existing option, chosen per field by a bit mask.
 */
package biz.i20.alridor.filter.nested;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import biz.i20.alridor.filter.adapter.FilterOption;

import kotlin.jvm.internal.Intrinsics;

public final class FilterNestedOption implements FilterOption {
    /**
     * Returns the same value as getId, so the adapter key and the id can never differ.
     */
    @Override
    public String getKey() {
        return this.itemId;
    }

    public String getId() {
        return this.itemId;
    }

    private final String itemId;
    /**
     * The only mutable field; NestedSelectionTree flips it in place, and NestedOptionList.flatten
     * reads it to decide whether the children are listed.
     */
    private boolean expanded;
    private final boolean expandable;

    public final int getNestingLevel() {
        return this.nestingLevel;
    }

    /**
     * Drives the row's left margin and the index into the view holder's color array; level 0 means
     * no indent and the first color.
     */
    private final int nestingLevel;

    @NonNull
    public final String getText() {
        return this.text;
    }

    @NonNull
    private final String text;

    public final boolean isExpandable() {
        return this.expandable;
    }

    public final boolean getExpanded() {
        return this.expanded;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public FilterNestedOption(@NonNull String id, @NonNull String text, boolean expanded, boolean isExpandable, int nestingLevel) {
        this.itemId = id;
        this.text = text;
        this.expanded = expanded;
        this.expandable = isExpandable;
        this.nestingLevel = nestingLevel;
    }

    @NonNull
    public final FilterNestedOption copy(@NonNull String id, @NonNull String text, boolean expanded, boolean isExpandable, int nestingLevel) {
        return new FilterNestedOption(id, text, expanded, isExpandable, nestingLevel);
    }

    // Each bit set in mask takes that field from the given option instead of the argument.
    public static FilterNestedOption copy$default(FilterNestedOption option, String id, String text, boolean expanded, boolean isExpandable, int nestingLevel, int mask, Object unused) {
        // Example: mask 31 is 1+2+4+8+16, so every field comes from option and the result equals
        // option field for field, which is how NestedOptionViewMode calls it. Mask 4 would take
        // only expanded and use the other four arguments.
        if ((mask & 1) != 0) {
            id = option.getId();
        }

        if ((mask & 2) != 0) {
            text = option.text;
        }

        if ((mask & 4) != 0) {
            expanded = option.expanded;
        }

        if ((mask & 8) != 0) {
            isExpandable = option.expandable;
        }

        if ((mask & 16) != 0) {
            nestingLevel = option.nestingLevel;
        }

        return option.copy(id, text, expanded, isExpandable, nestingLevel);
    }

    @Override
    public int hashCode() {
        String id = this.getId();
        // Mixes the same five fields that equals compares, multiplying by 31 at each step and
        // counting booleans as 1 or 0, so equal options get equal hashes.
        int result = (id != null ? id.hashCode() : 0) * 31;
        String text = this.text;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        result = (result + (this.expanded ? 1 : 0)) * 31;
        result = (result + (this.expandable ? 1 : 0)) * 31;
        return result + this.nestingLevel;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FilterNestedOption(id=");
        builder.append(this.getId());
        builder.append(", text=");
        builder.append(this.text);
        builder.append(", expanded=");
        builder.append(this.expanded);
        builder.append(", isExpandable=");
        builder.append(this.expandable);
        builder.append(", nestingLevel=");
        builder.append(this.nestingLevel);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof FilterNestedOption) {
                FilterNestedOption other = (FilterNestedOption) o;
                if (Intrinsics.areEqual(this.getId(), other.getId()) && Intrinsics.areEqual(this.text, other.text) && this.expanded == other.expanded && this.expandable == other.expandable && this.nestingLevel == other.nestingLevel) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
