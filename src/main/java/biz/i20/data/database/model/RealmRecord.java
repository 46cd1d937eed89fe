package biz.i20.data.database.model;

import biz.i20.data.database.model.filter.IntValue;

import io.realm.RealmList;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.n0;
import io.realm.Realm;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Realm-persisted record holding a name, a sort order and three int lists, with the accessors
 * Realm needs.
 */
public class RealmRecord extends RealmObject implements RealmModelInterface, n0 {
    public static final Companion Companion = new Companion(null);
    private RealmList<IntValue> roles;
    @PrimaryKey private int generatedId;
    private String operation;
    private int id;
    private RealmList<IntValue> groups;
    private RealmList<IntValue> users;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates a managed record with an id generated from the realm; this must be called inside
         * a write transaction.
         */
        public final RealmRecord fromRealm(Realm realm) {
            Intrinsics.checkNotNullParameter(realm, "realm");
            return (RealmRecord) RealmModelInterface.Companion.createDefault$default(RealmModelInterface.COMPANION, RealmRecord.class, realm, null, 4, null);
        }
    }

    public RealmRecord() {
        // When Realm has generated a proxy for the object, S must run before any field is set.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Defaults: sort order -1, empty name and empty lists, so none of these fields starts out
        // null.
        y0(-1);
        z0("");
        A0(new RealmList<>());
        x0(new RealmList<>());
        B0(new RealmList<>());
    }

    @Override
    public int b() {
        return this.generatedId;
    }

    @Override
    public String Z() {
        return this.operation;
    }

    @Override
    public int a() {
        return this.id;
    }

    @Override
    public RealmList k() {
        return this.roles;
    }

    @Override
    public RealmList m() {
        return this.groups;
    }

    @Override
    public RealmList M() {
        return this.users;
    }

    public void A0(RealmList list) {
        this.roles = list;
    }

    public void B0(RealmList list) {
        this.users = list;
    }

    public void x0(RealmList list) {
        this.groups = list;
    }

    public void z0(String str) {
        this.operation = str;
    }

    public void y0(int i) {
        this.id = i;
    }

    @Override
    public void delete() {
        RealmModelInterface.Helpers.delete(this);
    }

    @Override
    public void saveToRealm(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        RealmModelInterface.Helpers.saveToRealm(this, realm);
    }

    @Override
    public void delete2(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        RealmModelInterface.Helpers.onDeleteFromRealm(this, realm);
    }

    public final String getNameValue() {
        return Z();
    }

    /**
     * Rejects null, keeping the name non-null as the constructor sets it.
     */
    public final void setNameSafe(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        z0(str);
    }

    @Override
    public int getIdValue() {
        return b();
    }

    @Override
    public int getSortOrderValue() {
        return a();
    }

    @Override
    public void setSortOrderValue(int i) {
        y0(i);
    }

    public final RealmList<IntValue> getFirstList() {
        return k();
    }

    public final RealmList<IntValue> getSecondList() {
        return m();
    }

    public final RealmList<IntValue> getThirdList() {
        return M();
    }
}
