/*
 * Starting action of RealmConfigDefaults. It leaves the DynamicRealmObject untouched and returns
 * Kotlin's Unit, meaning no result.
 */
package app.access;

import io.realm.DynamicRealmObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** No-op Realm callback. */
final class NoOpRealmAction implements Function1<DynamicRealmObject, Unit> {
    public static final NoOpRealmAction INSTANCE = new NoOpRealmAction();

    NoOpRealmAction() {}

    @Override
    public Unit invoke(DynamicRealmObject it) {
        return Unit.INSTANCE;
    }
}
