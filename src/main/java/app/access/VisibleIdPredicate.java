/*
 * Keeps an item when its group id is null, when the shared integer predicate accepts the id, or
 * when the id is in the program list captured at construction. Example: with ids [3, 5], group 4
 * and the default predicate, the item is dropped.
 */
package app.access;

import java.util.List;

import kotlin.jvm.functions.Function1;

final class VisibleIdPredicate<T, R> implements Function1<T, Boolean> {
    private final AccessFilter<T, R> accessFilter;
    private final List<Integer> programIds;

    VisibleIdPredicate(AccessFilter<T, R> accessFilter, List<Integer> programIds) {
        this.accessFilter = accessFilter;
        this.programIds = programIds;
    }

    @Override
    public Boolean invoke(T it) {
        Integer groupId = accessFilter.resolveGroupId(it);
        return groupId == null
                || FilterDefaults.IntFilterDefaults.INSTANCE.getPredicate().invoke(groupId)
                || programIds.contains(groupId);
    }
}
