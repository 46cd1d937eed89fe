/*
 * Gives RealmStore the RealmEntry model class and a function that wraps entries in
 * ActionViewModel. The Realm supplier is either chosen by the caller or replaced by the
 * default-Realm supplier. A nested RealmQueryFactory is bound to the same model class.
 */
package app.data.realm;

import biz.i20.data.database.model.RealmEntry;
import biz.i20.data.database.wrapper.ActionViewModel;

import io.realm.Realm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implementation of the [RealmStore] for [ActionModel] object.
 *
 */
public final class ActionStore extends RealmStore<RealmEntry, ActionViewModel> {
    public ActionStore(Function0<? extends Realm> realmCreator) {
        super(realmCreator, ActionObjectFactory.objectFactory, RealmEntry.class);
        // The null check runs only after the superclass constructor has already received
        // realmCreator.
        Intrinsics.checkNotNullParameter(realmCreator, "realmCreator");
    }

    // Bit 0 of mask set means the default realm creator is used.
    public ActionStore(Function0 realmCreator, int mask, DefaultConstructorMarker marker) {
        // For example, mask 1 or 3 picks the default-Realm supplier and ignores realmCreator,
        // while mask 0 or 2 passes realmCreator through; marker is never read.
        this((mask & 1) != 0 ? ActionDefaultRealmFactory.defaultRealmCreator : realmCreator);
    }

    /**
     * Query factory fixed to RealmEntry; its createQuery returns an unfiltered query over every
     * stored RealmEntry.
     */
    public static final class ActionStoreCompanion extends RealmQueryFactory<RealmEntry, ActionViewModel> {
        private ActionStoreCompanion() {
            super(RealmEntry.class, ActionCompanionObjectFactory.companionObjectFactory);
        }

        public ActionStoreCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new ActionStoreCompanion(null);
    }
}
