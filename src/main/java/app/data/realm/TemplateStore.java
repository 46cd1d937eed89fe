/*
 * Gives RealmStore the ZoneModel class and a function that wraps models in Template, and adds
 * lookup by the name field. findObjectByName calls findByName, which runs the companion's
 * queryByName through executeInRealm with a Realm, then wraps any hit in a Template. The companion
 * is a static field initialized with the class, so it exists before any lookup runs.
 */
package app.data.realm;

import biz.i20.data.database.model.ZoneModel;
import biz.i20.data.database.wrapper.Template;

import io.realm.Realm;
import io.realm.RealmQuery;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implementation of the [RealmStore] for [TemplateModel] object.
 *
 */
public final class TemplateStore extends RealmStore<ZoneModel, Template> {
    public TemplateStore(Function0<? extends Realm> realmCreator) {
        super(realmCreator, TemplateObjectFactory.objectFactory, ZoneModel.class);
        // realmCreator is checked for null only after the superclass constructor has already
        // received it.
        Intrinsics.checkNotNullParameter(realmCreator, "realmCreator");
    }

    public TemplateStore() {
        // This has the same effect as calling the mask constructor with bit 0 set.
        this(TemplateDefaultRealmFactory.defaultRealmCreator);
    }

    // Bit 0 of mask set means the default realm creator is used.
    public TemplateStore(Function0 realmCreator, int mask, DefaultConstructorMarker marker) {
        // For example, mask 1 selects the default supplier and drops realmCreator, while mask 0
        // keeps it; marker is not read.
        this((mask & 1) != 0 ? TemplateDefaultRealmFactory.defaultRealmCreator : realmCreator);
    }

    /**
     * Returns the raw ZoneModel, or null when no object has that name. The query runs inside
     * executeInRealm, which supplies the Realm argument.
     */
    public final ZoneModel findByName(final String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return executeInRealm(new Function1<Realm, ZoneModel>() {
            @Override
            public final ZoneModel invoke(Realm it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return TemplateStore.companion.queryByName(it, name);
            }
        });
    }

    public final Template findObjectByName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        ZoneModel findByName = findByName(name);
        // A null from the lookup is passed on as null rather than wrapped. For example,
        // findObjectByName("a") with no match returns null, not an empty Template.
        if (findByName != null) {
            return new Template(findByName);
        }
        return null;
    }

    public static final class TemplateStoreCompanion extends RealmQueryFactory<ZoneModel, Template> {
        private TemplateStoreCompanion() {
            super(ZoneModel.class, TemplateCompanionObjectFactory.companionObjectFactory);
        }

        /**
         * Filters ZoneModel objects on an exact match of the name field and takes the first
         * result, or null if there is none. When several objects share a name, the one returned
         * depends on the query's result order.
         */
        public final ZoneModel queryByName(Realm r, String name) {
            Intrinsics.checkNotNullParameter(r, "r");
            Intrinsics.checkNotNullParameter(name, "name");
            // This builds the query directly with r.where instead of going through createQuery,
            // but the starting query is the same, an unfiltered query over ZoneModel.
            RealmQuery<ZoneModel> query = r.where(ZoneModel.class);
            query.equalTo("name", name);
            return (ZoneModel) query.findFirst();
        }

        public TemplateStoreCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * findByName reaches queryByName through this shared instance.
     */
    public static final TemplateStoreCompanion companion = new TemplateStoreCompanion(null);
}
