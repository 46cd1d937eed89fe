/*
 * Carries the new expanded state from the diff callback to the view holder as a value object, with
 * equality, hash and text form all based on that one Boolean.
 */
package biz.i20.fire_android.actinfo;

import kotlin.jvm.internal.Intrinsics;

public final class ActInfoItemPayload {
    /**
     * When this is null, the view holder's animateExpanded leaves the views untouched.
     */
    private final Boolean descriptionExpandedAnimated;

    public ActInfoItemPayload(final Boolean descriptionExpandedAnimated) {
        this.descriptionExpandedAnimated = descriptionExpandedAnimated;
    }

    public final Boolean getDescriptionExpandedAnimated() {
        return this.descriptionExpandedAnimated;
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof ActInfoItemPayload) {
                final ActInfoItemPayload actInfoItemPayload = (ActInfoItemPayload)o;
                if (Intrinsics.areEqual(this.descriptionExpandedAnimated, actInfoItemPayload.descriptionExpandedAnimated)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final Boolean descriptionExpandedAnimated = this.descriptionExpandedAnimated;
        int hashCode;
        if (descriptionExpandedAnimated != null) {
            hashCode = descriptionExpandedAnimated.hashCode();
        }
        else {
            // A null flag hashes to 0, in step with equals treating two null flags as equal.
            hashCode = 0;
        }
        return hashCode;
    }

    @Override
    public String toString() {
        return "ActInfoItemPayload(descriptionExpandedAnimated=" + this.descriptionExpandedAnimated + ")";
    }
}
