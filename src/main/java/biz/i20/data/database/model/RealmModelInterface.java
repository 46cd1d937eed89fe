/*
 * Base contract for Realm models keyed by an int primary key. Companion creates managed objects,
 * taking the key from the caller or from IdGenerator; DefaultImpls and its subclass Helpers hold
 * static versions of the delete, save and hook methods that implementations call. Deleting without
 * a Realm hands a delete2 reference to RealmEntityStore, which runs it with a Realm, and delete2
 * then reaches the no-argument deleteFromRealm.
 */
package biz.i20.data.database.model;

import app.access.RealmEntityStore;
import app.calendar.events.IdGenerator;

import io.realm.RealmModel;
import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public interface RealmModelInterface extends RealmModel {
    public static final Companion Companion = new Companion();
    /**
     * COMPANION is the INSTANCE inside Companion, a separate object from the Companion field;
     * Companion holds no per-instance state, so either one works.
     */
    public static final Companion COMPANION = Companion.INSTANCE;

    void deleteFromRealm();

    default void delete2(Realm realm) { deleteFromRealm(realm); }

    /** The generatedId (primary key). */
    int getIdValue();

    /** The server id; getSortOrderValue, getVersion, setSortOrderValue, setSortOrder and setVersion name it in the models. */
    default int getSortOrderValue() { return getVersion(); }

    /**
     * getSortOrderValue and getVersion only call each other, and the three setters below cycle the
     * same way, so an implementation must override at least one getter and one setter, as
     * RealmRecord does with getSortOrderValue and setSortOrderValue.
     */
    default int getVersion() { return getSortOrderValue(); }

    default int getGeneratedId() { return getIdValue(); }

    default void delete() { DefaultImpls.delete(this); }

    default void saveToRealm(Realm realm) { DefaultImpls.saveToRealm(this, realm); }

    default void deleteFromRealm(Realm realm) { DefaultImpls.onDeleteFromRealm(this, realm); }

    /**
     * prepare, beforeSave and afterSave do nothing by default, and DefaultImpls.saveToRealm does
     * not call them.
     */
    default void prepare() { }

    default void beforeSave(Realm realm) { }

    default void afterSave(Realm realm) { }

    default void setSortOrderValue(int i) { setSortOrder(i); }

    default void setSortOrder(int i) { setVersion(i); }

    default void setVersion(int i) { setSortOrderValue(i); }

    public static final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        public static RealmModelInterface create$default(Companion companion, Class clazz, Realm realm, Integer id, int mask, Object marker) {
            return createDefault$default(companion, clazz, realm, id, mask, marker);
        }

        public static RealmModelInterface create(Companion companion, Class clazz, Realm realm, Integer id, int mask, Object marker) {
            return createDefault$default(companion, clazz, realm, id, mask, marker);
        }

        public final <T extends RealmModelInterface> T create(Class<T> clazz, Realm realm, Integer id) {
            return createObject(clazz, realm, id);
        }

        public static RealmModelInterface createDefault$default(Companion companion, Class clazz, Realm realm, Integer id, int mask, Object marker) {
            // Bit 4 of the mask discards any id passed in, so RealmRecord.fromRealm, which passes
            // mask 4, always gets a generated id; with mask 0 a given id is used as is.
            if ((mask & 4) != 0) {
                id = null;
            }
            return companion.createObject(clazz, realm, id);
        }

        public final <T extends RealmModelInterface> T createObject(Class<T> clazz, Realm realm, Integer id) {
            Intrinsics.checkNotNullParameter(clazz, "clazz");
            Intrinsics.checkNotNullParameter(realm, "realm");
            // A non-null id becomes the primary key directly, while null asks IdGenerator for the
            // next id for that class; Realm allows createObject only inside a write transaction
            // and rejects a primary key already in use.
            RealmModel created = realm.createObject(clazz, id != null ? id.intValue() : generateId(realm, clazz));
            Intrinsics.checkNotNullExpressionValue(created, "realm.createObject(clazz, generatedId)");
            return (T) created;
        }

        private final <T extends RealmModelInterface> int generateId(Realm realm, Class<T> clazz) {
            return IdGenerator.instance.nextId(realm, clazz);
        }
    }

    public static final class Helpers extends DefaultImpls {
        private Helpers() {
        }
    }

    public static class DefaultImpls {
        public static void deleteFromRealm(RealmModelInterface model, Realm realm) {
            onDeleteFromRealm(model, realm);
        }

        public static void prepare(RealmModelInterface model) {
        }

        public static void beforeSave(RealmModelInterface model, Realm realm) {
        }

        public static void afterSave(RealmModelInterface model, Realm realm) {
        }

        public static void delete(RealmModelInterface realmModelInterface) {
            // Function reference to delete2, run by the store inside a realm
            final class DeleteFromRealmReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
                DeleteFromRealmReference(RealmModelInterface receiver) {
                    super(1, receiver, RealmModelInterface.class, "delete2", "delete2(Lio/realm/Realm;)V", 0);
                }

                @Override
                public Object invoke(Object o) {
                    // The generic Function1 entry point casts its argument to Realm and returns
                    // Unit, the value Kotlin gives generic callers for functions that return
                    // nothing.
                    invoke((Realm) o);
                    return Unit.INSTANCE;
                }

                public final void invoke(Realm realm) {
                    Intrinsics.checkNotNullParameter(realm, "realm");
                    ((RealmModelInterface) receiver).delete2(realm);
                }
            }
            // RealmEntityStore.executeInRealm supplies the Realm when it calls the reference,
            // which then runs delete2 on the model.
            RealmEntityStore.Companion.executeInRealm(new DeleteFromRealmReference(realmModelInterface));
        }

        public static void onDeleteFromRealm(RealmModelInterface realmModelInterface, Realm realm) {
            Intrinsics.checkNotNullParameter(realm, "realm");
            // The realm argument is only null-checked; the removal itself goes through the model's
            // no-argument deleteFromRealm.
            realmModelInterface.deleteFromRealm();
        }

        /**
         * The object that copyToRealmOrUpdate returns is discarded, so a caller that needs the
         * stored object has to look it up.
         */
        public static void saveToRealm(RealmModelInterface realmModelInterface, Realm realm) {
            Intrinsics.checkNotNullParameter(realm, "realm");
            // Realm's copyToRealmOrUpdate call is assumed to be insert-or-update, so saving twice updates the same
            // row.
            realm.copyToRealmOrUpdate(realmModelInterface);
        }
    }
}
