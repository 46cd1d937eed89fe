/*
 * Immutable view state for the act info row: a non-null title, an optional description and whether
 * the description is expanded. Changes go through copy or copy$default, whose bit mask picks which
 * fields keep their current values. Equality covers all three fields, which the diff callback's
 * content check relies on.
 */
package biz.i20.fire_android.actinfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActInfoVm {
    public static final Companion Companion = new Companion(null);
    private final String title;
    private final String description;
    private final boolean expandedDescription;


    public ActInfoVm(final String title, final String description, final boolean expandedDescription) {
        // The title must not be null; a null description is allowed.
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.description = description;
        this.expandedDescription = expandedDescription;
    }

    public static ActInfoVm copy$default(final ActInfoVm actInfoVm, final String title, final String description, final boolean expandedDescription, final int mask, final Object marker) {
        // Each set bit keeps the current field: 0x1 title, 0x2 description, 0x4 expanded. Example:
        // mask 3 with expanded true keeps the title and description and yields expanded true.
        return actInfoVm.copy((mask & 0x1) != 0x0 ? actInfoVm.title : title, (mask & 0x2) != 0x0 ? actInfoVm.description : description, (mask & 0x4) != 0x0 ? actInfoVm.expandedDescription : expandedDescription);
    }

    public final ActInfoVm copy(final String title, final String description, final boolean expandedDescription) {
        Intrinsics.checkNotNullParameter(title, "title");
        return new ActInfoVm(title, description, expandedDescription);
    }

    public final String getDescription() {
        return this.description;
    }

    public final boolean getExpandedDescription() {
        return this.expandedDescription;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this != obj) {
            if (obj instanceof ActInfoVm) {
                final ActInfoVm other = (ActInfoVm) obj;
                // Strings are compared by content, and two null descriptions count as equal.
                if (Intrinsics.areEqual(title, other.title) && Intrinsics.areEqual(description, other.description)) {
                    if (expandedDescription == other.expandedDescription) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final String title = this.title;
        int hashCode;
        if (title != null) {
            hashCode = title.hashCode();
        } else {
            hashCode = 0;
        }
        final String description = this.description;
        int hashCode2;
        if (description != null) {
            hashCode2 = description.hashCode();
        } else {
            hashCode2 = 0;
        }
        final boolean expandedDescription = this.expandedDescription;
        int n = expandedDescription ? 1 : 0;
        if (expandedDescription) {
            n = 1;
        }
        // Combines the fields as (title * 31 + description) * 31 + flag, with a null string
        // counting 0 and the flag counting 1 or 0.
        return ((hashCode * 31 + hashCode2) * 31 + n);
    }

    @Override
    public String toString() {
        return "ActInfoVm(title=" + this.title + ", description=" + this.description + ", expandedDescription=" + this.expandedDescription + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        public final ActInfoVm empty() {
            // Both strings are empty, so the view holder's blank check treats the row as having no
            // description.
            return new ActInfoVm("", "", false);
        }
    }
}
