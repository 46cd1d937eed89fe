package biz.i20.data.database.model;

import biz.i20.data.database.model.filter.IntValue;

import io.realm.a0;
import io.realm.e0;
import io.realm.internal.n_2;
import io.realm.n0;
import io.realm.w;

import kotlin.h0.d.h_2;
import kotlin.h0.d.l_2;

/**
 * Realm-persisted record holding a name, a sort order and three int lists, with the accessors
 * Realm needs.
 */
public class RealmRecord extends e0 implements RealmModelInterface, n0 {
    public static final Companion Companion = new Companion(null);
    private a0<IntValue> firstList;
    private int id;
    private String name;
    private int sortOrder;
    private a0<IntValue> secondList;
    private a0<IntValue> thirdList;

    public static final class Companion {
        private Companion() {
        }

        public Companion(h_2 marker) {
            this();
        }

        /**
         * Creates a managed record with an id generated from the realm; this must be called inside
         * a write transaction.
         */
        public final RealmRecord fromRealm(w realm) {
            l_2.g(realm, "realm");
            return (RealmRecord) RealmModelInterface.Companion.createDefault$default(RealmModelInterface.COMPANION, RealmRecord.class, realm, null, 4, null);
        }
    }

    public RealmRecord() {
        // When Realm has generated a proxy for the object, S must run before any field is set.
        if (this instanceof n_2) {
            ((n_2) this).S();
        }
        // Defaults: sort order -1, empty name and empty lists, so none of these fields starts out
        // null.
        y0(-1);
        z0("");
        A0(new a0<>());
        x0(new a0<>());
        B0(new a0<>());
    }

    @Override
    public int b() {
        return this.id;
    }

    @Override
    public String Z() {
        return this.name;
    }

    @Override
    public int a() {
        return this.sortOrder;
    }

    @Override
    public a0 k() {
        return this.firstList;
    }

    @Override
    public a0 m() {
        return this.secondList;
    }

    @Override
    public a0 M() {
        return this.thirdList;
    }

    public void A0(a0 list) {
        this.firstList = list;
    }

    public void B0(a0 list) {
        this.thirdList = list;
    }

    public void x0(a0 list) {
        this.secondList = list;
    }

    public void z0(String str) {
        this.name = str;
    }

    public void y0(int i) {
        this.sortOrder = i;
    }

    @Override
    public void delete() {
        RealmModelInterface.Helpers.delete(this);
    }

    @Override
    public void saveToRealm(w realm) {
        l_2.g(realm, "realm");
        RealmModelInterface.Helpers.saveToRealm(this, realm);
    }

    @Override
    public void delete2(w realm) {
        l_2.g(realm, "realm");
        RealmModelInterface.Helpers.onDeleteFromRealm(this, realm);
    }

    public final String getNameValue() {
        return Z();
    }

    /**
     * Rejects null, keeping the name non-null as the constructor sets it.
     */
    public final void setNameSafe(String str) {
        l_2.g(str, "<set-?>");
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

    public final a0<IntValue> getFirstList() {
        return k();
    }

    public final a0<IntValue> getSecondList() {
        return m();
    }

    public final a0<IntValue> getThirdList() {
        return M();
    }
}
