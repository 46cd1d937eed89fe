/*
 * Supplies ViewComponentStore's fallback Realm: each invocation of its shared instance opens the
 * default-configuration Realm.
 */
package app.data.realm;

import io.realm.Realm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ViewComponentDefaultRealmFactory extends Lambda<Realm> implements Function0<Realm> {
    public static final ViewComponentDefaultRealmFactory defaultRealmCreator = new ViewComponentDefaultRealmFactory();

    ViewComponentDefaultRealmFactory() {
        super(0);
    }

    @Override
    public final Realm invoke() {
        // The Realm belongs to the calling thread and is counted, so whoever receives it must
        // close it.
        Realm realm = Realm.getDefaultInstance();
        Intrinsics.checkNotNullExpressionValue(realm, "Realm.getDefaultInstance()");
        return realm;
    }
}
