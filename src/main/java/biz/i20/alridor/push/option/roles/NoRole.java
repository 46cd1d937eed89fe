/*
 * Shared RoleSelection that RolePicker emits when its header switch is off.
 */
package biz.i20.alridor.push.option.roles;

public final class NoRole extends RoleSelection {
    public static final NoRole INSTANCE = new NoRole();

    private NoRole() {
        super(null);
    }
}
