/*
 * Search filter that keeps entities whose name contains the query, ignoring case. filterData and
 * apply, the untyped entry point, both pass the stored query to filterByName, which tests each
 * entity with matchesName and keeps list order. toString exposes the query.
 */
package biz.i20.alridor.filter2;

import biz.i20.alridor.search2.SearchFilter;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.Partner;
import biz.i20.data.database.profile.Profile;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NameFilter extends SearchFilter {

    private final String query;

    public NameFilter(String query) {
        super("NameFilter");
        Intrinsics.checkNotNullParameter(query, "query");
        this.query = query;
    }

    /**
     * A query for which StringsKt.isBlank holds skips filtering and returns the same list instance, not a
     * copy.
     */
    private final List<EntityWrapper> filterByName(List<EntityWrapper> data, String query) {
        if (!StringsKt.isBlank(query)) {
            List result = new ArrayList();
            // Builds a new list in the original order; e.g. query "an" keeps "Ana" and "Juan" but
            // drops "Luis".
            for (Object element : data) {
                if (matchesName((EntityWrapper) element, query)) {
                    result.add(element);
                }
            }
            return result;
        } else {
            return data;
        }
    }

    // Usuarios y grupos obtienen el nombre de su wrapper tipado; el resto usa el campo "name"
    private final boolean matchesName(EntityWrapper entity, String query) {
        String name;
        String type = entity.getType();
        // The hash switch only narrows the case and the equals check decides, so a type whose hash
        // matches but whose text differs falls back to the "name" field.
        switch (type.hashCode()) {
            case 3599307:
                if (type.equals("user")) {
                    name = new Profile(entity).getDisplayName();
                    break;
                }
                name = entity.getString("name");
                break;
            case 98629247:
                if (type.equals("group")) {
                    name = new Partner(entity).getName();
                    break;
                }
                name = entity.getString("name");
                break;
            default:
                name = entity.getString("name");
        }
        // The third argument true makes the containment check case-insensitive.
        return StringsKt.contains(name, query, true);
    }

    public List<EntityWrapper> filterData(List<EntityWrapper> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return filterByName(data, query);
    }

    public String toString() {
        return query;
    }

    @Override
    public Object apply(Object data) {
        // Casts the untyped value to a List; each element is cast to EntityWrapper as it is
        // matched.
        return filterData((List) data);
    }
}
