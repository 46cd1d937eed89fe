/*
 * Holds a filter section's title as a value object; two models are equal when their titles are
 * equal, including when both are null.
 */
package biz.i20.alridor.filter.title;

import kotlin.jvm.internal.Intrinsics;

public final class FilterTitleModel {
    private final String title;

    public FilterTitleModel(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FilterTitleModel) {
                FilterTitleModel other = (FilterTitleModel) o;
                if (Intrinsics.areEqual(this.title, other.title)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String title = this.title;
        // A null title hashes to 0, which agrees with equals treating two null titles as equal.
        return title != null ? title.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "FilterTitleVm(title=" + this.title + ")";
    }
}
