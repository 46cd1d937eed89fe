package app.access;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

// Puts accesses whose visibility is "hide" in front
final class HideComparator<T> implements Comparator<T> {
    final AccessWrapper accessWrapper;

    HideComparator(AccessWrapper accessWrapper) {
        this.accessWrapper = accessWrapper;
    }

    @Override
    public final int compare(T t, T t2) {
        // Hidden items sort before the rest; two items with the same hide state compare equal.
        return Boolean.compare(Intrinsics.areEqual(accessWrapper.getVisibility(t2), "hide"), Intrinsics.areEqual(accessWrapper.getVisibility(t), "hide"));
    }
}
