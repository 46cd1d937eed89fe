package media.types;

import kotlin.h0.d.l_2;

/**
 * Type matcher that accepts exactly one type string.
 */
public final class OrganizationKey implements TypeMatcher {
    private final String type;

    /**
     * The type is fixed at construction and never changes, and toString returns it exactly as
     * stored.
     */
    public OrganizationKey(String type) {
        l_2.g(type, "type");
        this.type = type;
    }

    @Override
    public boolean matches(String type) {
        l_2.g(type, "type");
        return l_2.c(type, this.type);
    }

    public final String getType() {
        return type;
    }

    @Override
    public String toString() {
        return type;
    }
}
