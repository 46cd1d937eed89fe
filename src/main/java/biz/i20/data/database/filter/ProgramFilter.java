/*
 * Filter with settings type "program" that limits entities to programs the current user can
 * access. The accessible program ids are captured once, when the filter is built, from
 * CollectionDefaults.getAccessList. A program passes if a shared predicate accepts its id or its
 * id is in that list. Other entities are checked against their program id only while a global
 * switch is on.
 */
package biz.i20.data.database.filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.access.FilterDefaults.CollectionDefaults;
import app.access.FilterDefaults;
import app.access.FilterDefaults.IntFilterDefaults;
import app.user.model.UserProgram;
import biz.i20.data.database.model.FilterSettings;
import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProgramFilter extends Filter {
    /**
     * Snapshot taken in the constructor, so later changes to the access list are not seen by this
     * instance.
     */
    private final List<Integer> programIds;

    /**
     * Bit 0 of mask replaces the settings with null, following Kotlin's default-argument
     * convention: mask 1 gives null settings and mask 0 keeps the given ones, while marker is not
     * read.
     */
    public ProgramFilter(FilterSettings filterSettings, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (FilterSettings) null : filterSettings);
    }

    @Override
    public List<EntityWrapper> filterEntities(List<EntityWrapper> entities) {
        Collection<EntityWrapper> result = new ArrayList<>();
        for (EntityWrapper value : entities) {
            EntityWrapper item = value;
            boolean c;
            if (Intrinsics.areEqual(item.getType(), "program")) {
                // For example, with accessible ids [4, 9], program 9 passes, and program 5 passes
                // only if the predicate accepts 5.
                c = ((Boolean) IntFilterDefaults.INSTANCE.getPredicate().invoke(Integer.valueOf(item.getId()))).booleanValue() || this.programIds.contains(Integer.valueOf(item.getId()));
            } else if (((Boolean) FilterDefaults.INSTANCE.getFilterPredicate().invoke()).booleanValue()) {
                // entities of other types pass when they belong to no program or to an accessible one
                Integer entityId = item.getProgramId();
                c = entityId == null || this.programIds.contains(entityId);
            } else {
                // With the switch off, every non-program entity passes.
                c = true;
            }
            if (c) {
                result.add(value);
            }
        }
        return (List) result;
    }

    public ProgramFilter(FilterSettings filterSettings) {
        super(filterSettings, "program");
        // Ids keep the order of the access list, and duplicates are kept, which does not affect
        // contains.
        Iterable<UserProgram> accessList = (Iterable) CollectionDefaults.INSTANCE.getAccessList().invoke();
        ArrayList<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(accessList, 10));
        for (UserProgram item : accessList) {
            ids.add(item.getProgramId());
        }
        this.programIds = ids;
    }
}
