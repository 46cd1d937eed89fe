/*
 * Combines the local and remote entity lists that CompositeGenerator zips into one list.
 */
package biz.i20.alridor.entitysource;

import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class EntityMerger implements BiFunction {

    /**
     * If only remote has items, remote is returned; if only local has items, local is returned
     * unchanged. If both are filled or both are empty, the lists go through deduplicate with
     * remote first, so remote copies win. Example: local [A:1, B:2] and remote [A:1] give remote
     * A:1, then local B:2.
     */
    private final List pick(List local, List remote) {
        return (!remote.isEmpty() && local.isEmpty()) ? remote
                : ((!remote.isEmpty() || local.isEmpty()) ? this.deduplicate(remote, local) : local);
    }

    // Keeps the first entity of each type and id pair
    private final List deduplicate(List a, List b) {
        Iterable merged = CollectionsKt.plus(a, b);
        Set seen = new HashSet();
        List unique = new ArrayList();

        for (Object item : merged) {
            EntityWrapper it = (EntityWrapper) item;
            // The key joins type and id with a space; add returns false for a key already seen,
            // which drops every later copy.
            if (seen.add(it.getType() + " " + it.getEntityId())) {
                unique.add(item);
            }
        }

        return unique;
    }

    @Override
    public Object apply(Object local, Object remote) {
        return this.merge((List) local, (List) remote);
    }

    public List merge(List local, List remote) {
        return this.pick(local, remote);
    }

}
