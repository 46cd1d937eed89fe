/*
 * Starting value of the ObjectFilterDefaults predicate. Its EntityWrapper argument is never read,
 * so every object, null included, is rejected until setPredicate installs another function.
 */
package app.access;

import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.functions.Function1;

/** Default object predicate; always returns false. */
final class AlwaysFalseObjectPredicate implements Function1<EntityWrapper, Boolean> {
    public static final AlwaysFalseObjectPredicate INSTANCE = new AlwaysFalseObjectPredicate();

    AlwaysFalseObjectPredicate() {}

    @Override
    public Boolean invoke(EntityWrapper it) {
        return false;
    }
}
