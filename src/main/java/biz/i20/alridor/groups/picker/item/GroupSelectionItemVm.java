/*
 * Holds one group together with whether it is checked and whether the user may change that.
 * checked is the only field that can change, and equals, hashCode and toString all include it, so
 * setChecked changes how the object compares.
 */
package biz.i20.alridor.groups.picker.item;

import biz.i20.data.database.catalog.Partner;

import kotlin.jvm.internal.Intrinsics;

public final class GroupSelectionItemVm {
    private final Partner group;
    private boolean checked;
    /**
     * When false, the row hides its checkbox and is not clickable.
     */
    private final boolean mutable;

    public GroupSelectionItemVm(Partner group, boolean checked, boolean mutable) {
        Intrinsics.checkNotNullParameter(group, "group");
        this.group = group;
        this.checked = checked;
        this.mutable = mutable;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final Partner getGroup() {
        return this.group;
    }

    public final boolean isMutable() {
        return this.mutable;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean equals(Object object) {
        // Identity returns true at once; otherwise the object must be a GroupSelectionItemVm with
        // an equal group and matching flags.
        if (this != object) {
            if (object instanceof GroupSelectionItemVm) {
                GroupSelectionItemVm model = (GroupSelectionItemVm) object;
                if (Intrinsics.areEqual((Object) this.group, (Object) model.group) && this.checked == model.checked && this.mutable == model.mutable) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Partner partner = this.group;
        // Worked example: a partner hash of 7 with checked true and mutable false gives (7 * 31 +
        // 1) * 31 + 0 = 6758.
        int result = (partner != null ? partner.hashCode() : 0) * 31;
        boolean checked = this.checked;
        int hash = (result + (checked ? 1 : 0)) * 31;
        boolean mutable = this.mutable;
        return hash + (mutable ? 1 : 0);
    }

    public String toString() {
        return "GroupSelectionItemVm(group=" + this.group + ", checked=" + this.checked + ", isMutable=" + this.mutable + ")";
    }
}
