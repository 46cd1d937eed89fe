/*
 * Immutable diff payload carrying the two firegram fields that FiregramViewHolder can update
 * without a full rebind: the new expanded flag and the new passed time in milliseconds.
 * FiregramDiffCallback fills only the fields that changed and leaves the others null. The holder's
 * applyPayload then acts only on the non-null ones.
 */
package biz.i20.fire_android.firegram;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class FiregramItemPayload {
    /**
     * Null means the expanded state did not change; a value means the labels are shown or hidden
     * with animation.
     */
    @Nullable
    private final Boolean firegramExpandedAnimated;
    /**
     * Null means the passed time did not change.
     */
    @Nullable
    private final Long passedMillis;

    public FiregramItemPayload(@Nullable Boolean firegramExpandedAnimated, @Nullable Long passedMillis) {
        this.firegramExpandedAnimated = firegramExpandedAnimated;
        this.passedMillis = passedMillis;
    }

    @Nullable
    public final Boolean getFiregramExpandedAnimated() {
        return this.firegramExpandedAnimated;
    }

    @Nullable
    public final Long getPassedMillis() {
        return this.passedMillis;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when both fields match, with two nulls counting as a match.
        if (this != obj) {
            if (obj instanceof FiregramItemPayload) {
                FiregramItemPayload actFiregramItemPayload = (FiregramItemPayload) obj;
                if (Intrinsics.areEqual(this.firegramExpandedAnimated, actFiregramItemPayload.firegramExpandedAnimated) && Intrinsics.areEqual(this.passedMillis, actFiregramItemPayload.passedMillis)) {
                    return true;
                }
                return false;
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int expandedHash;
        int passedHash;
        Boolean bool = this.firegramExpandedAnimated;
        if (bool != null) {
            expandedHash = (bool).hashCode();
        } else {
            expandedHash = 0;
        }

        Long passed = this.passedMillis;
        if (passed != null) {
            passedHash = (passed).hashCode();
        } else {
            passedHash = 0;
        }

        // Null fields hash as 0, so a payload with both fields null hashes to 0; otherwise the
        // result is expanded * 31 + passed.
        return (expandedHash * 31 + passedHash);
    }

    @NotNull
    @Override
    public String toString() {
        return "ActFiregramItemPayload(firegramExpandedAnimated=" + this.firegramExpandedAnimated + ", passedMillis=" + this.passedMillis + ")";
    }
}
