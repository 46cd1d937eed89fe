/*
 * Gives RealmStore the ActionArgsModel class and a function that wraps each model in a
 * ScreenModel. The Realm supplier comes from the caller or falls back to the default-Realm
 * supplier, through either the no-argument constructor or the mask constructor. A nested
 * RealmQueryFactory is bound to the same model class.
 */
package app.data.realm;

import biz.i20.data.database.model.ActionArgsModel;
import biz.i20.data.database.wrapper.ScreenModel;

import io.realm.Realm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implementation of the [RealmStore] for [ScreenComponentModel] object.
 *
 */
public final class ScreenComponentStore extends RealmStore<ActionArgsModel, ScreenModel> {
    public ScreenComponentStore(Function0<? extends Realm> realmCreator) {
        super(realmCreator, ScreenComponentObjectFactory.objectFactory, ActionArgsModel.class);
        // The null check runs only after the superclass constructor has already received
        // realmCreator.
        Intrinsics.checkNotNullParameter(realmCreator, "realmCreator");
    }

    public ScreenComponentStore() {
        // This has the same effect as calling the mask constructor with bit 0 set.
        this(ScreenComponentDefaultRealmFactory.defaultRealmCreator);
    }

    // Bit 0 of mask set means the default realm creator is used.
    public ScreenComponentStore(Function0 realmCreator, int mask, DefaultConstructorMarker marker) {
        // For example, mask 1 or 3 chooses the default supplier and ignores realmCreator, while
        // mask 0 passes realmCreator through; marker is unused.
        this((mask & 1) != 0 ? ScreenComponentDefaultRealmFactory.defaultRealmCreator : realmCreator);
    }

    /**
     * Query factory fixed to ActionArgsModel; its createQuery returns an unfiltered query over all
     * stored ActionArgsModel objects.
     */
    public static final class ScreenComponentStoreCompanion extends RealmQueryFactory<ActionArgsModel, ScreenModel> {
        private ScreenComponentStoreCompanion() {
            super(ActionArgsModel.class, ScreenComponentCompanionObjectFactory.companionObjectFactory);
        }

        public ScreenComponentStoreCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new ScreenComponentStoreCompanion(null);
    }
}
