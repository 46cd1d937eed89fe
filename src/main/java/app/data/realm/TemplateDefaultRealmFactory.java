/*
 * Supplies TemplateStore's default Realm: each invocation of the shared instance opens the
 * default-configuration Realm.
 */
package app.data.realm;

import io.realm.Realm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TemplateDefaultRealmFactory extends Lambda<Realm> implements Function0<Realm> {
    public static final TemplateDefaultRealmFactory defaultRealmCreator = new TemplateDefaultRealmFactory();

    TemplateDefaultRealmFactory() {
        super(0);
    }

    @Override
    public final Realm invoke() {
        // The Realm is tied to the calling thread, and the receiver must close it.
        Realm realm = Realm.getDefaultInstance();
        Intrinsics.checkNotNullExpressionValue(realm, "Realm.getDefaultInstance()");
        return realm;
    }
}
