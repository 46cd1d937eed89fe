/*
 * Gives RealmStore the ConfigModel class and a function that wraps models in ViewComponentObject.
 * The Realm supplier comes from the caller, or from the default-Realm supplier when bit 0 of the
 * mask is set. A nested RealmQueryFactory is bound to the same model class.
 */
package app.data.realm;

import biz.i20.data.database.model.ConfigModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import io.realm.Realm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implementation of the [RealmStore] for [ViewComponentModel] object.
 *
 */
public final class ViewComponentStore extends RealmStore<ConfigModel, ViewComponentObject> {
    public ViewComponentStore(Function0<? extends Realm> realmCreator) {
        super(realmCreator, ViewComponentObjectFactory.objectFactory, ConfigModel.class);
        // The null check runs only after the superclass constructor has already received
        // realmCreator.
        Intrinsics.checkNotNullParameter(realmCreator, "realmCreator");
    }

    // Bit 0 of mask set means the default realm creator is used.
    public ViewComponentStore(Function0 realmCreator, int mask, DefaultConstructorMarker marker) {
        // For example, mask 1 or 3 selects the default supplier and ignores realmCreator, while
        // mask 0 or 2 keeps realmCreator; marker is never read.
        this((mask & 1) != 0 ? ViewComponentDefaultRealmFactory.defaultRealmCreator : realmCreator);
    }

    /**
     * Query factory fixed to ConfigModel; its createQuery returns an unfiltered query over every
     * stored ConfigModel.
     */
    public static final class ViewComponentStoreCompanion extends RealmQueryFactory<ConfigModel, ViewComponentObject> {
        private ViewComponentStoreCompanion() {
            super(ConfigModel.class, ViewComponentCompanionObjectFactory.companionObjectFactory);
        }

        public ViewComponentStoreCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new ViewComponentStoreCompanion(null);
    }
}
