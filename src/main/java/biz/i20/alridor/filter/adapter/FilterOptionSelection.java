/*
 * Pairs a filter option with a checked flag that can change after creation; equality, hash and
 * text form all cover both fields.
 */
package biz.i20.alridor.filter.adapter;

import kotlin.jvm.internal.Intrinsics;

public final class FilterOptionSelection<Model extends FilterOption> {
    private final Model option;
    private boolean isChecked;

    public FilterOptionSelection(Model option, boolean isChecked) {
        this.option = option;
        this.isChecked = isChecked;
    }

    /**
     * Bit 1 of the mask keeps the current option and bit 2 keeps the current checked flag. For
     * example, mask 2 with a new option copies that option together with the existing flag.
     */
    public static FilterOptionSelection copy$default(FilterOptionSelection selection, FilterOption option, boolean checked, int mask, Object unused) {
        return selection.copy((mask & 1) != 0 ? selection.option : option, (mask & 2) != 0 ? selection.isChecked : checked);
    }

    public final FilterOptionSelection<Model> copy(Model option, boolean checked) {
        return new FilterOptionSelection<>(option, checked);
    }

    public final Model getOption() {
        return this.option;
    }

    public final boolean isChecked() {
        return this.isChecked;
    }

    public final void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FilterOptionSelection) {
                FilterOptionSelection other = (FilterOptionSelection) o;
                if (Intrinsics.areEqual(this.option, other.option) && this.isChecked == other.isChecked) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Model option = this.option;
        // Example: a null option that is checked hashes to 0 * 31 + 1 = 1. Because isChecked is
        // mutable, setChecked changes both the equality and the hash of an existing instance.
        int result = (option != null ? option.hashCode() : 0) * 31;
        int checked = this.isChecked ? 1 : 0;
        return result + (checked != 0 ? 1 : checked);
    }

    @Override
    public String toString() {
        return "FilterOptionSelection(option=" + this.option + ", isChecked=" + this.isChecked + ")";
    }
}
