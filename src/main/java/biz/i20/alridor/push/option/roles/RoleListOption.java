/*
 * Role selection built from a given list of roles; it passes null to the parent constructor and
 * returns the list as given.
 */
package biz.i20.alridor.push.option.roles;

import app.user.model.Role;

import java.util.List;

public final class RoleListOption extends RoleSelection {
    private final List<Role> roles;

    public RoleListOption(List<Role> roles) {
        super(null);
        this.roles = roles;
    }

    public final List<Role> getRoles() {
        return this.roles;
    }
}
