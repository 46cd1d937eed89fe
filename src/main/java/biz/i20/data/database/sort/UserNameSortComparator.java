/*
 * Orders entities by the display name of a Profile built from each entity, using case-sensitive
 * String.compareTo. The sort model is only stored and returned.
 */
package biz.i20.data.database.sort;

import biz.i20.data.database.profile.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class UserNameSortComparator implements SortComparator {
    private SortSpec sortModel;

    public int compare(EntityWrapper o1, EntityWrapper o2) {
        Intrinsics.checkNotNullParameter(o1, "o1");
        Intrinsics.checkNotNullParameter(o2, "o2");
        String n1 = new Profile(o1).getDisplayName();
        String n2 = new Profile(o2).getDisplayName();
        // Case-sensitive, so uppercase letters sort before lowercase and "Zoe" precedes "adam".
        return n1.compareTo(n2);
    }

    public void setSortModel(SortSpec sortModel) {
        this.sortModel = sortModel;
    }

    public SortSpec getSortModel() {
        return this.sortModel;
    }
}
