package biz.i20.alridor.push.option.roles;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Closed base for role selection results; the marker constructor is the only way for subclasses to
 * reach the private one.
 */
public abstract class RoleSelection {
    private RoleSelection() {
    }

    public RoleSelection(DefaultConstructorMarker marker) {
        this();
    }
}
