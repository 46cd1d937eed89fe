/*
 * Supplies RelationshipStore's fallback Realm: each invocation of its shared instance opens the
 * default-configuration Realm.
 */
package app.data.realm;

import io.realm.Realm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RelationshipDefaultRealmFactory extends Lambda<Realm> implements Function0<Realm> {
    public static final RelationshipDefaultRealmFactory defaultRealmCreator = new RelationshipDefaultRealmFactory();

    RelationshipDefaultRealmFactory() {
        super(0);
    }

    @Override
    public final Realm invoke() {
        // The returned Realm belongs to the calling thread and must be closed by whoever receives
        // it.
        Realm realm = Realm.getDefaultInstance();
        Intrinsics.checkNotNullExpressionValue(realm, "Realm.getDefaultInstance()");
        return realm;
    }
}
