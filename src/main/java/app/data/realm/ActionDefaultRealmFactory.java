/*
 * Supplies ActionStore's fallback Realm: each call on its single shared, argument-free instance
 * opens the default-configuration Realm.
 */
package app.data.realm;

import io.realm.Realm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ActionDefaultRealmFactory extends Lambda<Realm> implements Function0<Realm> {
    public static final ActionDefaultRealmFactory defaultRealmCreator = new ActionDefaultRealmFactory();

    ActionDefaultRealmFactory() {
        super(0);
    }

    @Override
    public final Realm invoke() {
        // Realm instances are bound to the calling thread and counted, so whoever receives this
        // one must close it.
        Realm realm = Realm.getDefaultInstance();
        Intrinsics.checkNotNullExpressionValue(realm, "Realm.getDefaultInstance()");
        return realm;
    }
}
