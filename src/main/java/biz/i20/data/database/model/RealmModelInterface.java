package biz.i20.data.database.model;

import app.access.RealmEntityStore;
import app.calendar.events.IdGenerator;

import io.realm.c0;
import io.realm.w;

import kotlin.a0;
import kotlin.h0.d.l_2;

/**
 * Common contract for Realm models: an id, a sort order, and delete and save hooks.
 */
public interface RealmModelInterface extends c0 {
    public static final Companion COMPANION = Companion.INSTANCE;

    void I();

    void delete2(w realm);

    int getIdValue();

    int getSortOrderValue();

    void delete();

    void saveToRealm(w realm);

    void setSortOrderValue(int i);

    public static final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * Bit 4 of the mask means the id was not given, so a generated id is used instead.
         */
        public static RealmModelInterface createDefault$default(Companion companion, Class clazz, w realm, Integer id, int mask, Object marker) {
            if ((mask & 4) != 0) {
                id = null;
            }
            return companion.createObject(clazz, realm, id);
        }

        public final <T extends RealmModelInterface> T createObject(Class<T> clazz, w realm, Integer id) {
            l_2.g(clazz, "clazz");
            l_2.g(realm, "realm");
            // An explicit id is used as is; without one, IdGenerator picks the next id for the
            // class.
            c0 created = realm.H(clazz, id != null ? id.intValue() : generateId(realm, clazz));
            l_2.f(created, "realm.createObject(clazz, generatedId)");
            return (T) created;
        }

        private final <T extends RealmModelInterface> int generateId(w realm, Class<T> clazz) {
            return IdGenerator.instance.nextId(realm, clazz);
        }
    }

    public static final class Helpers {
        /**
         * Deleting goes through the store, which supplies the realm and calls delete2 on it.
         */
        public static void delete(RealmModelInterface realmModelInterface) {
            // Function reference to delete2, run by the store inside a realm
            final class DeleteFromRealmReference extends kotlin.h0.d.k_2 implements kotlin.h0.c.l_2 {
                DeleteFromRealmReference(RealmModelInterface receiver) {
                    super(1, receiver, RealmModelInterface.class, "delete2", "delete2(Lio/realm/Realm;)V", 0);
                }

                @Override
                public Object l(Object o) {
                    invoke((w) o);
                    return a0.a;
                }

                public final void invoke(w p1) {
                    l_2.g(p1, "p1");
                    ((RealmModelInterface) g).delete2(p1);
                }
            }
            RealmEntityStore.Companion.executeInRealm(new DeleteFromRealmReference(realmModelInterface));
        }

        public static void onDeleteFromRealm(RealmModelInterface realmModelInterface, w realm) {
            l_2.g(realm, "realm");
            realmModelInterface.I();
        }

        public static void saveToRealm(RealmModelInterface realmModelInterface, w realm) {
            l_2.g(realm, "realm");
            // Realm's y call is assumed to be insert-or-update, so saving twice updates the same
            // row.
            realm.y(realmModelInterface);
        }
    }
}
