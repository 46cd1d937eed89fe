/*
 * Shared one-argument function that FACTORY's cache uses to build a RealmScopedManager for an
 * AppInstance. It passes the store the instance's default Realm supplier and throws on a null
 * instance.
 */
package biz.i20.alridor.session;

import biz.i20.alridor.saas.AppInstance;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RealmScopedManagerCreator extends Lambda<RealmScopedManager> implements Function1<AppInstance, RealmScopedManager> {
    public static final RealmScopedManagerCreator INSTANCE;

    @Override
    public final RealmScopedManager invoke(AppInstance it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new RealmScopedManager(it.getDefaultRealm(), null);
    }

    static {
        RealmScopedManagerCreator creator = new RealmScopedManagerCreator();
        INSTANCE = creator;
    }

    RealmScopedManagerCreator() {
        super(1);
    }
}
