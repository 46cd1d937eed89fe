/*
 * Holds one non-null type string and implements TypeMatcher by exact String equality. Matching is
 * case-sensitive, so a key for "video" rejects "Video". toString returns the stored string
 * unchanged.
 */
package media.types;

import kotlin.jvm.internal.Intrinsics;

/**
 * Type matcher that accepts exactly one type string.
 */
public final class OrganizationKey implements TypeMatcher {
    private final String type;

    public OrganizationKey(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
    }

    @Override
    public boolean matches(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return Intrinsics.areEqual(type, this.type);
    }

    public final String getType() {
        return type;
    }

    @Override
    public String toString() {
        return type;
    }
}
