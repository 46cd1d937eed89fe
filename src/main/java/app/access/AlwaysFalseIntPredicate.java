/*
 * Serves as the starting IntFilterDefaults predicate, so VisibleIdPredicate lets no group id
 * through this way until another predicate is set.
 */
package app.access;

import kotlin.jvm.functions.Function1;

/** Default integer predicate; always returns false. */
final class AlwaysFalseIntPredicate implements Function1<Integer, Boolean> {
    public static final AlwaysFalseIntPredicate INSTANCE = new AlwaysFalseIntPredicate();

    AlwaysFalseIntPredicate() {}

    @Override
    public Boolean invoke(Integer value) {
        return false;
    }
}
