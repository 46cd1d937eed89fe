/*
 * Search filter that keeps entities sharing at least one rank with the ids of the configured
 * roles. filterByRelTypes first maps the roles to their int ids, then tests each entity's ranks
 * against that id list; apply feeds it the untyped list.
 */
package biz.i20.alridor.filter2;

import biz.i20.alridor.search2.SearchFilter;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.user.model.Role;

public final class RelTypeFilter extends SearchFilter {

    private final List<Role> relTypes;

    public RelTypeFilter(List<Role> relTypes) {
        super("RelTypeFilter");
        Intrinsics.checkNotNullParameter(relTypes, "relTypes");

        this.relTypes = relTypes;
    }

    public List<EntityWrapper> filterByRelTypes(List<EntityWrapper> data) {
        Intrinsics.checkNotNullParameter(data, "data");

        Iterable roles = this.relTypes;
        // Ids are rebuilt on every call, so they reflect the role list's current contents.
        Collection relTypeIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(roles, 10));
        for (Object role : roles) {
            int roleId = ((Role) role).getId();
            relTypeIds.add(roleId);
        }

        List result = new ArrayList();
        for (Object element : data) {
            EntityWrapper entity = (EntityWrapper) element;
            // E.g. role ids [2, 5] and ranks [5, 7] intersect in {5}, so the entity is kept; an
            // empty role list keeps nothing.
            if (!CollectionsKt.intersect(entity.getRanks(), relTypeIds).isEmpty()) {
                result.add(element);
            }
        }
        return result;
    }

    public String toString() {
        return CollectionsKt.joinToString(this.relTypes, ", ", "", "", -1, "...", null);
    }

    @Override
    public Object apply(Object data) {
        return filterByRelTypes((List) data);
    }
}
