package app.access;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

// Puts accesses whose visibility is "hide" in front
final class HideComparator<T> implements Comparator<T> {
    final AccessWrapper $accessWrapper;

    HideComparator(AccessWrapper accessWrapper) {
        this.$accessWrapper = accessWrapper;
    }

    @Override
    public final int compare(T t, T t2) {
        AccessWrapper accessWrapper = this.$accessWrapper;
        AccessWrapper accessWrapper2 = this.$accessWrapper;
        // Only checks whether either side is "hide", so two hidden items give -1 both ways; the
        // sort order among them is not consistent.
        return Intrinsics.areEqual(accessWrapper.getVisibility(t), "hide") ? -1 : Intrinsics.areEqual(accessWrapper2.getVisibility(t2), "hide") ? 1 : 0;
    }
}
