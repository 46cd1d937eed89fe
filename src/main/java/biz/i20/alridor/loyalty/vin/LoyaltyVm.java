/*
 * Immutable value for one VIN entry: an id, a display value that may be null, and an enabled flag
 * that decides whether the row shows a cancel icon. equals and hashCode use all three fields, so
 * VinItem's model comparison depends on each of them.
 */
package biz.i20.alridor.loyalty.vin;

import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyVm {

    private final String id;

    private final String value;

    private final boolean enabled;

    public LoyaltyVm(String id, String value, boolean enabled) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.value = value;
        this.enabled = enabled;
    }

    public final String getId() {
        return this.id;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LoyaltyVm) {
                LoyaltyVm loyaltyVm = (LoyaltyVm) obj;
                if (Intrinsics.areEqual(this.id, loyaltyVm.id) && Intrinsics.areEqual(this.value, loyaltyVm.value) && this.enabled == loyaltyVm.enabled) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String currentId = this.id;
        // Folds fields as (idHash*31 + valueHash)*31 + flag, with null counting 0; for id "a",
        // value null, enabled true: 97*31 = 3007, 3007*31 = 93217, plus 1 gives 93218.
        int idHash = (currentId != null ? currentId.hashCode() : 0) * 31;
        String currentValue = this.value;
        int combined = (idHash + (currentValue != null ? currentValue.hashCode() : 0)) * 31;
        boolean isEnabled = this.enabled;
        // The flag adds 1 when enabled and 0 when not.
        int enabledHash = 1;
        if (!isEnabled) {
            enabledHash = isEnabled ? 1 : 0;
        }
        return combined + enabledHash;
    }

    @Override
    public String toString() {
        return "LoyaltyVm(id=" + this.id + ", value=" + this.value + ", isEnabled=" + this.enabled + ")";
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
