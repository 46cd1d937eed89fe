/*
 * A Realm-stored record holding an operation name and three lists of IntValue, with an int
 * generatedId as primary key and a separate int id. Accessors go through realmGet$ and realmSet$,
 * and the list getters expose roles, groups and users as the first, second and third lists.
 * Storage operations forward to RealmModelInterface.Helpers, and Companion.fromRealm creates a
 * managed record with a generated key.
 */
package biz.i20.data.database.model;

import biz.i20.data.database.model.filter.IntValue;

import io.realm.RealmList;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.biz_i20_data_database_model_RealmRecordRealmProxyInterface;
import io.realm.Realm;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class RealmRecord extends RealmObject implements RealmModelInterface, biz_i20_data_database_model_RealmRecordRealmProxyInterface {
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

        public final RealmRecord fromRealm(Realm realm) {
            Intrinsics.checkNotNullParameter(realm, "realm");
            // Mask 4 drops the id argument, so the new record's primary key always comes from
            // IdGenerator; like any Realm createObject, this must run inside a write transaction.
            return (RealmRecord) RealmModelInterface.Companion.createDefault$default(RealmModelInterface.COMPANION, RealmRecord.class, realm, null, 4, null);
        }
    }

    public RealmRecord() {
        // When Realm has generated a proxy for the object, realm$injectObjectContext must run before any field is set.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // A new record starts with id -1, an empty operation and three empty lists; generatedId
        // keeps Java's 0 until set.
        realmSet$id(-1);
        realmSet$operation("");
        realmSet$roles(new RealmList<>());
        realmSet$groups(new RealmList<>());
        realmSet$users(new RealmList<>());
    }

    @Override
    public int realmGet$generatedId() {
        return this.generatedId;
    }

    @Override
    public String realmGet$operation() {
        return this.operation;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public RealmList realmGet$roles() {
        return this.roles;
    }

    @Override
    public RealmList realmGet$groups() {
        return this.groups;
    }

    @Override
    public RealmList realmGet$users() {
        return this.users;
    }

    public void realmSet$roles(RealmList list) {
        this.roles = list;
    }

    public void realmSet$users(RealmList list) {
        this.users = list;
    }

    public void realmSet$groups(RealmList list) {
        this.groups = list;
    }

    public void realmSet$operation(String str) {
        this.operation = str;
    }

    public void realmSet$id(int i) {
        this.id = i;
    }

    @Override
    public void delete() {
        // Helpers inherits DefaultImpls.delete, so this hands a delete2 reference to
        // RealmEntityStore rather than deleting directly.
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
        // Ends in the no-argument deleteFromRealm; the realm passed in is only null-checked.
        RealmModelInterface.Helpers.onDeleteFromRealm(this, realm);
    }

    /**
     * getNameValue and setNameSafe read and write the operation field, and setNameSafe rejects
     * null.
     */
    public final String getNameValue() {
        return realmGet$operation();
    }

    public final void setNameSafe(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        realmSet$operation(str);
    }

    @Override
    public int getIdValue() {
        return realmGet$generatedId();
    }

    @Override
    public int getSortOrderValue() {
        // Sort order maps to id, not to the generatedId primary key; overriding these also ends
        // the getSortOrderValue and getVersion cycle in RealmModelInterface.
        return realmGet$id();
    }

    @Override
    public void setSortOrderValue(int i) {
        realmSet$id(i);
    }

    /**
     * Returns the stored list itself, so adding to it changes the record; on a managed record
     * Realm requires a write transaction for that.
     */
    public final RealmList<IntValue> getFirstList() {
        return realmGet$roles();
    }

    public final RealmList<IntValue> getSecondList() {
        return realmGet$groups();
    }

    public final RealmList<IntValue> getThirdList() {
        return realmGet$users();
    }
}
