/*
 * A Realm-stored entry made of a type key, an optional action-arguments object, a list of
 * parameters and a list of access records, with an int generatedId as primary key and a separate
 * int id. Each public getter and setter reaches the fields only through the realmGet$ and
 * realmSet$ pairs. The storage operations and keyed value lookups forward to
 * BaseModel.DefaultImpls, passing this object.
 */
package biz.i20.data.database.model;

import io.realm.RealmList;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.biz_i20_data_database_model_RealmEntryRealmProxyInterface;
import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public class RealmEntry extends RealmObject implements BaseModel, biz_i20_data_database_model_RealmEntryRealmProxyInterface {
    private ActionArgsModel actionArgs;
    /**
     * Primary key: getIdValue and setIdValue read and write it, while getSortOrderValue and
     * setSortOrderValue work on id instead.
     */
    @PrimaryKey private int generatedId;
    private String type;
    private RealmList<DCParamModel> params;
    private RealmList<RealmRecord> access;
    private int id;

    public RealmEntry() {
        // Injection comes before the default writes below, so on a proxy those writes already go
        // through its overridden setters.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // A new entry starts with id -1, empty params and access lists and an empty type;
        // generatedId keeps Java's 0 until set.
        realmSet$id(-1);
        realmSet$params(new RealmList<>());
        realmSet$access(new RealmList<>());
        realmSet$type("");
    }

    /**
     * Realm's generated proxy subclass overrides these accessors, so code that read the fields
     * directly would bypass a managed object's stored data.
     */
    @Override
    public int realmGet$generatedId() {
        return this.generatedId;
    }

    @Override
    public RealmList realmGet$params() {
        return this.params;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public ActionArgsModel realmGet$actionArgs() {
        return this.actionArgs;
    }

    @Override
    public RealmList realmGet$access() {
        return this.access;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    public void realmSet$params(RealmList list) {
        this.params = list;
    }

    public void realmSet$type(String str) {
        this.type = str;
    }

    public void realmSet$actionArgs(ActionArgsModel actionArgsModel) {
        this.actionArgs = actionArgsModel;
    }

    public void realmSet$generatedId(int i) {
        this.generatedId = i;
    }

    public void realmSet$access(RealmList list) {
        this.access = list;
    }

    public void realmSet$id(int i) {
        this.id = i;
    }

    @Override
    public void delete() {
        // delete takes no Realm, while delete2 works in the Realm handed to it; both forward to
        // BaseModel.DefaultImpls.
        BaseModel.DefaultImpls.delete(this);
    }

    @Override
    public void delete2(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        BaseModel.DefaultImpls.onDeleteFromRealm(this, realm);
    }

    @Override
    public void setSortOrderValue(int i) {
        realmSet$id(i);
    }

    @Override
    public void saveToRealm(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        BaseModel.DefaultImpls.saveToRealm(this, realm);
    }

    /**
     * The pairs are key and value, passed on as one varargs array; neither the realm nor the array
     * may be null.
     */
    @Override
    public void setValues(Realm realm, Pair<String, ? extends Object>... params) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(params, "params");
        BaseModel.DefaultImpls.setValues(this, realm, params);
    }

    @Override
    public String getStringValue(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return BaseModel.DefaultImpls.getStringValue(this, key);
    }

    @Override
    public String getKeyValue() {
        // The type field doubles as the key value: getKeyValue and setKeyValue read and write it,
        // and setKeyValue rejects null.
        return realmGet$type();
    }

    public boolean hasKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return BaseModel.DefaultImpls.hasKey(this, key);
    }

    @Override
    public int getIdValue() {
        return realmGet$generatedId();
    }

    @Override
    public int getSortOrderValue() {
        return realmGet$id();
    }

    @Override
    public void putValue(Realm realm, String key, Object value) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        // value must be non-null here, whereas RealmGroupInterface.DefaultImpls.putRawValue
        // accepts null.
        BaseModel.DefaultImpls.putValue(this, realm, key, value);
    }

    @Override
    public void removeFromRealm(Realm realm, String key) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(key, "key");
        BaseModel.DefaultImpls.removeFromRealm(this, realm, key);
    }

    @Override
    public DCParamModel getDcParam(String key) {
        return BaseModel.DefaultImpls.getDcParam(this, key);
    }

    @Override
    public void setKeyValue(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        realmSet$type(str);
    }

    @Override
    public Integer getIntegerValue(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return BaseModel.DefaultImpls.getIntegerValue(this, key);
    }

    /**
     * getIntField gives a primitive int where getIntegerValue gives a boxed Integer; both take
     * their answer from BaseModel.DefaultImpls.
     */
    public int getIntField(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return BaseModel.DefaultImpls.getIntField(this, key);
    }

    @Override
    public Boolean getBooleanValue(String key, boolean accept) {
        Intrinsics.checkNotNullParameter(key, "key");
        return BaseModel.DefaultImpls.getBooleanValue(this, key, accept);
    }

    @Override
    public RealmList<DCParamModel> getParamsValue() {
        return realmGet$params();
    }

    @Override
    public RealmList<RealmRecord> getRecordsValue() {
        // The records list is stored in the access field, and each element is a RealmRecord.
        return realmGet$access();
    }

    public void setIdValue(int i) {
        realmSet$generatedId(i);
    }

    public final ActionArgsModel getActionArgsValue() {
        return realmGet$actionArgs();
    }

    public final void setActionArgsValue(ActionArgsModel actionArgsModel) {
        realmSet$actionArgs(actionArgsModel);
    }
}
