/*
 * Decides whether an access record satisfies the current rule and arranges lists of records.
 * currentRule returns either a role-based rule whose inputs come from FilterDefaults suppliers or
 * a shared rule that tests one supplied role id. Both rules, and the sort and filter helpers, read
 * records only through an AccessWrapper.
 */
package app.access;

import app.user.model.UserProgram;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class AccessControl {
    public static final AccessControl instance = new AccessControl();

    public static final class AllowAllRule extends AccessRule {
        public static final AllowAllRule instance = new AllowAllRule();

        private AllowAllRule() {
        }

        /**
         * Matches only when the resource's program role ids contain the int the supplier returns
         * at call time; for example a supplier value of 3 with roles [1, 3] matches.
         */
        @Override
        public <T, R> boolean matches(T thing, R resource, AccessFilter<T, R> accessFilter) {
            Intrinsics.checkNotNullParameter(accessFilter, "accessFilter");
            AccessWrapper<R> accessWrapper = accessFilter.getAccessWrapper();
            int supplier = ((Number) FilterDefaults.IntSupplierDefaults.INSTANCE.getSupplier().invoke()).intValue();
            if (accessWrapper.getProgramRoleIds(resource).contains(Integer.valueOf(supplier))) {
                return true;
            }
            return false;
        }
    }

    public static final class RoleAccessRule extends AccessRule {
        /**
         * groups is tested against a record's global role ids, globalRoles is the fallback list
         * for program roles, and level is looked for among group ids.
         */
        private final List<Integer> groups;
        private final List<Integer> globalRoles;
        private final int level;
        private final Map<Integer, List<Integer>> programRoles;

        // Maps each program id to its role ids
        private static Map<Integer, List<Integer>> defaultProgramRoles() {
            Iterable<UserProgram> accessList = (Iterable) FilterDefaults.CollectionDefaults.INSTANCE.getAccessList().invoke();
            // Sized for the list, or for 10 entries when the iterable is not a collection, and
            // never below 16; a program id seen twice keeps the roles of its last entry.
            Map result = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(accessList, 10)), 16));
            for (UserProgram userProgram : accessList) {
                result.put(userProgram.getProgramId(), userProgram.getRoles());
            }
            return result;
        }

        /**
         * Uses the roles listed for the value's group id, or an empty list that then cannot
         * overlap, only when the filter predicate is true, the id is non-null and the int
         * predicate returns false for it; otherwise globalRoles is used.
         */
        private <T, R> List<Integer> selectRoles(T t, AccessFilter<T, R> accessFilter) {
            Integer resolveGroupId = accessFilter.resolveGroupId(t);
            if (((Boolean) FilterDefaults.INSTANCE.getFilterPredicate().invoke()).booleanValue() && resolveGroupId != null && !((Boolean) FilterDefaults.IntFilterDefaults.INSTANCE.getPredicate().invoke(resolveGroupId)).booleanValue()) {
                List<Integer> map = this.programRoles.get(resolveGroupId);
                if (map == null) {
                    map = CollectionsKt.emptyList();
                }
                return map;
            }
            return this.globalRoles;
        }

        /**
         * Stops at the first passing test: group ids contain level, program role ids overlap
         * selectRoles, or global role ids overlap groups. With level 5, group ids [5] match before
         * any role list is read.
         */
        @Override
        public <T, R> boolean matches(T value, R obj, AccessFilter<T, R> accessFilter) {
            Intrinsics.checkNotNullParameter(accessFilter, "accessFilter");
            AccessWrapper<R> accessWrapper = accessFilter.getAccessWrapper();
            List<Integer> groupIds = accessWrapper.getGroupIds(obj);
            if (!groupIds.isEmpty() && groupIds.contains(this.level)) {
                return true;
            }
            if (overlaps(accessWrapper.getProgramRoleIds(obj), selectRoles(value, accessFilter))) {
                return true;
            }
            if (overlaps(accessWrapper.getGlobalRoleIds(obj), this.groups)) {
                return true;
            }
            return false;
        }

        public RoleAccessRule(int level, List<Integer> groups, List<Integer> globalRoles, Map<Integer, ? extends List<Integer>> map) {
            Intrinsics.checkNotNullParameter(groups, "groups");
            Intrinsics.checkNotNullParameter(globalRoles, "globalRoles");
            Intrinsics.checkNotNullParameter(map, "programRoles");
            this.level = level;
            this.groups = groups;
            this.globalRoles = globalRoles;
            this.programRoles = (Map<Integer, List<Integer>>) (Map) map;
        }

        /**
         * Each set mask bit swaps an argument for a supplier default: 1 for level, 2 for groups, 4
         * for globalRoles, 8 for programRoles.
         */
        public RoleAccessRule(int level, List groups, List globalRoles, Map map, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? ((Number) FilterDefaults.CollectionDefaults.INSTANCE.getCount().invoke()).intValue() : level, (mask & 2) != 0 ? (List) FilterDefaults.CollectionDefaults.INSTANCE.getHiddenIdList().invoke() : groups, (mask & 4) != 0 ? (List) FilterDefaults.CollectionDefaults.INSTANCE.getIdList().invoke() : globalRoles, (mask & 8) != 0 ? defaultProgramRoles() : map);
        }
    }

    public static abstract class AccessRule {
        /**
         * An empty list on either side never overlaps.
         */
        public final boolean overlaps(List<Integer> first, List<Integer> second) {
            Intrinsics.checkNotNullParameter(first, "first");
            Intrinsics.checkNotNullParameter(second, "second");
            return !CollectionsKt.intersect(first, second).isEmpty();
        }

        public abstract <T, R> boolean matches(T t, R r, AccessFilter<T, R> accessFilter);
    }

    private AccessControl() {
    }

    /**
     * Mask 15 takes every default, so each call rebuilds the role rule from the suppliers' current
     * values.
     */
    public final AccessRule currentRule() {
        if (((Boolean) FilterDefaults.CollectionDefaults.INSTANCE.getFlag().invoke()).booleanValue()) {
            return new RoleAccessRule(0, null, null, null, 15, null);
        }
        return AllowAllRule.instance;
    }

    /**
     * The sort is stable, so records marked "hide" come first and each group keeps its input
     * order.
     */
    public final <R> List<R> sortHiddenFirst(List<? extends R> list, AccessWrapper<R> accessWrapper) {
        Intrinsics.checkNotNullParameter(list, "accesses");
        Intrinsics.checkNotNullParameter(accessWrapper, "accessWrapper");
        return CollectionsKt.sortedWith(list, new HideComparator(accessWrapper));
    }

    // Keeps the accesses that carry at least one id restriction
    public final <R> List<R> filterVisible(List<? extends R> list, AccessWrapper<R> accessWrapper) {
        Intrinsics.checkNotNullParameter(list, "accesses");
        Intrinsics.checkNotNullParameter(accessWrapper, "accessWrapper");
        List<R> result = new ArrayList<>();
        // Later id lists are read only when earlier ones are empty; input order is kept.
        for (R obj : list) {
            boolean isEmpty = accessWrapper.getProgramRoleIds(obj).isEmpty();
            if (!isEmpty || !accessWrapper.getGroupIds(obj).isEmpty() || !accessWrapper.getGlobalRoleIds(obj).isEmpty()) {
                result.add(obj);
            }
        }
        return result;
    }
}
