/*
 * Pairs an option with a checked flag and a list of child selections, forming one node of the
 * selection tree. Only the checked flag can be reassigned; the child list is the one passed to the
 * constructor, and NestedSelectionTree walks it and changes its elements in place. equals and
 * hashCode recurse through the child list, so two selections compare equal only when their whole
 * subtrees match.
 */
package biz.i20.alridor.filter.nested;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FilterNestedOptionSelection {
    @NonNull
    public final FilterNestedOption getOption() {
        return this.option;
    }

    @NonNull
    private final FilterNestedOption option;
    /**
     * Set directly by NestedSelectionTree when it checks, unchecks or recomputes a parent from its
     * children.
     */
    private boolean isChecked;
    @NonNull
    private final List<FilterNestedOptionSelection> nestedOptions;

    @NonNull
    public final List<FilterNestedOptionSelection> getNestedOptions() {
        return this.nestedOptions;
    }

    public final boolean isChecked() {
        return this.isChecked;
    }

    public final void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Keeps the given list reference, so later changes to that list or its elements show through
     * this selection.
     */
    public FilterNestedOptionSelection(@NonNull FilterNestedOption option, boolean isChecked, @NonNull List<FilterNestedOptionSelection> nestedOptions) {
        this.option = option;
        this.isChecked = isChecked;
        this.nestedOptions = nestedOptions;
    }

    @NonNull
    public final FilterNestedOptionSelection copy(@NonNull FilterNestedOption option, boolean isChecked, @NonNull List<FilterNestedOptionSelection> nestedOptions) {
        return new FilterNestedOptionSelection(option, isChecked, nestedOptions);
    }

    @Override
    public int hashCode() {
        FilterNestedOption option = this.option;
        int result = (option != null ? option.hashCode() : 0) * 31;
        result = (result + (this.isChecked ? 1 : 0)) * 31;
        List<FilterNestedOptionSelection> nestedOptions = this.nestedOptions;
        // List.hashCode calls hashCode on each child, which recurses in turn, so this walks the
        // entire subtree.
        return result + (nestedOptions != null ? nestedOptions.hashCode() : 0);
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FilterNestedOptionSelection(option=");
        builder.append(this.option);
        builder.append(", isChecked=");
        builder.append(this.isChecked);
        builder.append(", nestedOptions=");
        builder.append(this.nestedOptions);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof FilterNestedOptionSelection) {
                FilterNestedOptionSelection other = (FilterNestedOptionSelection) o;
                // The child lists compare element by element with equals, which recurses into the
                // grandchildren.
                if (Intrinsics.areEqual(this.option, other.option) && this.isChecked == other.isChecked && Intrinsics.areEqual(this.nestedOptions, other.nestedOptions)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
