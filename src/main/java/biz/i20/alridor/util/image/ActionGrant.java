/*
 * Immutable pair of a chosen pick action and whether its permission was granted. ImagePicker
 * creates one after the permission request and passes it to ActionGrantResolver.
 */
package biz.i20.alridor.util.image;

public final class ActionGrant {
    private final PickAction action;
    private final boolean granted;

    public ActionGrant(PickAction pickAction, boolean z) {
        this.action = pickAction;
        this.granted = z;
    }

    public final PickAction getAction() {
        return this.action;
    }

    public final boolean isGranted() {
        return this.granted;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other instanceof ActionGrant)) {
            ActionGrant actionGrant = (ActionGrant) other;
            // areEqual compares the actions null-safely, so two grants with null actions and the
            // same granted value are equal.
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.action, actionGrant.action)) {
                if (this.granted == actionGrant.granted) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is the action hash, or 0 for a null action, times 31, plus 1 when granted. For
        // example, a null action with granted true hashes to 1.
        int hashCode;
        int i = 0;
        PickAction action = this.action;
        if (action != null) {
            hashCode = action.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode *= 31;
        boolean bool = this.granted;
        if (bool) {
            i = 1;
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "ActionGrant(action=" + this.action + ", granted=" + this.granted + ")";
    }
}
