/*
 * Gives RealmStore the RelationshipModel class and a function that wraps models in
 * RelationshipWrapper. The Realm supplier comes from the caller, or from the default-Realm
 * supplier when bit 0 of the mask is set. A nested RealmQueryFactory is bound to the same model
 * class.
 */
package app.data.realm;

import biz.i20.data.database.model.RelationshipModel;
import biz.i20.data.database.wrapper.RelationshipWrapper;

import io.realm.Realm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implementation of the [RealmStore] for [RelationshipModel] object.
 *
 */
public final class RelationshipStore extends RealmStore<RelationshipModel, RelationshipWrapper> {
    public RelationshipStore(Function0<? extends Realm> realmCreator) {
        super(realmCreator, RelationshipObjectFactory.objectFactory, RelationshipModel.class);
        // realmCreator is checked for null only after the superclass constructor has already
        // received it.
        Intrinsics.checkNotNullParameter(realmCreator, "realmCreator");
    }

    // Bit 0 of mask set means the default realm creator is used.
    public RelationshipStore(Function0 realmCreator, int mask, DefaultConstructorMarker marker) {
        // For example, mask 1 selects the default supplier and drops realmCreator, while mask 0
        // keeps realmCreator; the marker argument is not read.
        this((mask & 1) != 0 ? RelationshipDefaultRealmFactory.defaultRealmCreator : realmCreator);
    }

    /**
     * Query factory fixed to RelationshipModel; its createQuery returns an unfiltered query over
     * every stored RelationshipModel.
     */
    public static final class RelationshipStoreCompanion extends RealmQueryFactory<RelationshipModel, RelationshipWrapper> {
        private RelationshipStoreCompanion() {
            super(RelationshipModel.class, RelationshipCompanionObjectFactory.companionObjectFactory);
        }

        public RelationshipStoreCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new RelationshipStoreCompanion(null);
    }
}
