package app.access;

import java.util.List;

import kotlin.jvm.functions.Function1;

final class HideAccessPredicate<T, R> implements Function1<T, Boolean> {
    private final AccessFilter<T, R> accessFilter;
    private final AccessWrapper<R> accessWrapper;
    private final AccessControl.AccessRule accessRule;

    HideAccessPredicate(AccessFilter<T, R> accessFilter, AccessWrapper<R> accessWrapper, AccessControl.AccessRule accessRule) {
        this.accessFilter = accessFilter;
        this.accessWrapper = accessWrapper;
        this.accessRule = accessRule;
    }

    @Override
    public Boolean invoke(T it) {
        AccessControl accessControl = AccessControl.instance;
        // Entries are ordered with hide entries first before being narrowed, so a hide entry is
        // checked before any other.
        List<R> sortedEntries = accessControl.sortHiddenFirst(accessFilter.resolveAccesses(it), accessWrapper);
        List<R> applicable = accessControl.filterVisible(sortedEntries, accessWrapper);
        // An object with no applicable entries is kept.
        if (applicable.isEmpty()) {
            return true;
        }
        // The first entry that matches decides: a matching "hide" entry hides the object, any
        // other matching entry keeps it.
        for (R entry : applicable) {
            boolean matches = accessRule.matches(it, entry, accessFilter);
            boolean hidden = "hide".equals(accessWrapper.getVisibility(entry));
            if (matches && hidden) {
                return false;
            }
            if (matches) {
                return true;
            }
        }
        // No entry matches: kept if any entry is a hide entry (those sort first), else dropped.
        return "hide".equals(accessWrapper.getVisibility(applicable.get(0)));
    }
}
