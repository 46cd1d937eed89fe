/*
 * A RealmEntityStore kept per app instance. FACTORY is an AppInstanceCache whose creator builds
 * each store from that instance's default Realm supplier. The constructor is private, so stores
 * are made through the marker constructor, as the creator does.
 */
package biz.i20.alridor.session;

import biz.i20.alridor.util.cache2.AppInstanceCache;

import io.realm.Realm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.access.RealmEntityStore;

public final class RealmScopedManager extends RealmEntityStore {
    public static final RealmScopedManagerFactory FACTORY = new RealmScopedManagerFactory(null);

    public static final class RealmScopedManagerFactory extends AppInstanceCache<RealmScopedManager> {
        private RealmScopedManagerFactory() {
            super(RealmScopedManagerCreator.INSTANCE);
        }

        public RealmScopedManagerFactory(DefaultConstructorMarker marker) {
            this();
        }
    }

    private RealmScopedManager(Function0<? extends Realm> creator) {
        super(creator);
    }

    public RealmScopedManager(Function0 creator, DefaultConstructorMarker marker) {
        this(creator);
    }
}
