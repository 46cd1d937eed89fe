/*
 * Orders participants so that entities whose id appears in a given list come first, ranked by list
 * position. All others follow by profile display name. The nested factory writes an id list into a
 * SortSpec of type "PARTICIPANT_SORTER" and reads it back, which is how SortSpec builds this
 * comparator.
 */
package biz.i20.data.database.sort;

import biz.i20.data.database.profile.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.Comparator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ParticipantSortComparator implements Comparator<EntityWrapper> {
    public static final SortParamsFactory FACTORY = new SortParamsFactory(null);

    private final List<Integer> localIds;

    public ParticipantSortComparator(List<Integer> localIds) {
        Intrinsics.checkNotNullParameter(localIds, "localIds");
        this.localIds = localIds;
    }

    public int compare(EntityWrapper o1, EntityWrapper o2) {
        Intrinsics.checkNotNullParameter(o1, "o1");
        Intrinsics.checkNotNullParameter(o2, "o2");
        // indexOf scans the list linearly and gives -1 for an id that is not listed.
        int i1 = this.localIds.indexOf(o1.getEntityId());
        int i2 = this.localIds.indexOf(o2.getEntityId());
        if (i1 >= 0 && i2 >= 0) {
            // Later list positions come first. With ids [5, 7], the entity with id 7 (index 1)
            // precedes id 5 (index 0), because 0 - 1 = -1.
            return i2 - i1;
        } else if (i1 >= 0) {
            // A listed entity always precedes an unlisted one, whatever the names.
            return -1;
        } else if (i2 >= 0) {
            return 1;
        } else {
            Profile p1 = new Profile(o1);
            Profile p2 = new Profile(o2);
            // Unlisted pairs fall back to case-sensitive display-name order.
            return p1.getDisplayName().compareTo(p2.getDisplayName());
        }
    }

    public String toString() {
        return "Отсортировать участников события/воркшопа";
    }

    public static final class SortParamsFactory {
        private SortParamsFactory() {
        }

        public /* synthetic */ SortParamsFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final SortSpec createSortModel(List<Integer> localIds) {
            Intrinsics.checkNotNullParameter(localIds, "localIds");
            // The mask argument 1 replaces the model with null, so the spec starts with no backing
            // model.
            SortSpec s = new SortSpec(null, 1, null);
            s.setType("PARTICIPANT_SORTER");
            s.putValue("PARAM_LOCAL_IDS", localIds);
            return s;
        }

        public final ParticipantSortComparator fromSortModel(SortSpec sortObj) {
            Intrinsics.checkNotNullParameter(sortObj, "sortObj");
            // Reads the list from the same key that createSortModel writes.
            List<Integer> list = sortObj.getIntList("PARAM_LOCAL_IDS");
            return new ParticipantSortComparator(list);
        }
    }
}
