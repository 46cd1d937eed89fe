package biz.i20.data.database.model;

import io.realm.a0;
import io.realm.e0;
import io.realm.internal.n_2;
import io.realm.p0;
import io.realm.w;

import kotlin.h0.d.l_2;
import kotlin.q_2;

/**
 * Realm-persisted entry with a key, parameters, records and action args; value lookups go to
 * BaseModel defaults.
 */
public class RealmEntry extends e0 implements BaseModel, p0 {
    private ActionArgsModel actionArgs;
    private int id;
    private String key;
    private a0<DCParamModel> params;
    private a0<RealmRecord> records;
    private int sortOrder;

    /**
     * Proxy setup first; then sort order -1, empty lists and an empty key. The id and action args
     * keep their Java defaults.
     */
    public RealmEntry() {
        if (this instanceof n_2) {
            ((n_2) this).S();
        }
        z0(-1);
        A0(new a0<>());
        w0(new a0<>());
        B0("");
    }

    @Override
    public int b() {
        return this.id;
    }

    @Override
    public a0 g() {
        return this.params;
    }

    @Override
    public String e() {
        return this.key;
    }

    @Override
    public ActionArgsModel g0() {
        return this.actionArgs;
    }

    @Override
    public a0 f() {
        return this.records;
    }

    @Override
    public int a() {
        return this.sortOrder;
    }

    public void A0(a0 list) {
        this.params = list;
    }

    public void B0(String str) {
        this.key = str;
    }

    public void x0(ActionArgsModel actionArgsModel) {
        this.actionArgs = actionArgsModel;
    }

    public void y0(int i) {
        this.id = i;
    }

    public void w0(a0 list) {
        this.records = list;
    }

    public void z0(int i) {
        this.sortOrder = i;
    }

    @Override
    public void delete() {
        BaseModel.DefaultImpls.delete(this);
    }

    @Override
    public void delete2(w realm) {
        l_2.g(realm, "realm");
        BaseModel.DefaultImpls.onDeleteFromRealm(this, realm);
    }

    @Override
    public void setSortOrderValue(int i) {
        z0(i);
    }

    @Override
    public void saveToRealm(w realm) {
        l_2.g(realm, "realm");
        BaseModel.DefaultImpls.saveToRealm(this, realm);
    }

    @Override
    public void setValues(w realm, q_2<String, ? extends Object>... params) {
        l_2.g(realm, "realm");
        l_2.g(params, "params");
        BaseModel.DefaultImpls.setValues(this, realm, params);
    }

    @Override
    public String getStringValue(String str) {
        l_2.g(str, "key");
        return BaseModel.DefaultImpls.getStringValue(this, str);
    }

    @Override
    public String getKeyValue() {
        return e();
    }

    public boolean hasKey(String str) {
        l_2.g(str, "key");
        return BaseModel.DefaultImpls.hasKey(this, str);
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
    public void putValue(w realm, String str, Object obj) {
        l_2.g(realm, "realm");
        l_2.g(str, "key");
        // A null value is rejected here; only putRawValue on the group interface passes values
        // through unchecked.
        l_2.g(obj, "value");
        BaseModel.DefaultImpls.putValue(this, realm, str, obj);
    }

    @Override
    public void removeFromRealm(w realm, String str) {
        l_2.g(realm, "realm");
        l_2.g(str, "key");
        BaseModel.DefaultImpls.removeFromRealm(this, realm, str);
    }

    /**
     * Unlike the other lookups, the key is not null-checked here.
     */
    @Override
    public DCParamModel getDcParam(String str) {
        return BaseModel.DefaultImpls.getDcParam(this, str);
    }

    @Override
    public void setKeyValue(String str) {
        l_2.g(str, "<set-?>");
        B0(str);
    }

    @Override
    public Integer getIntegerValue(String str) {
        l_2.g(str, "key");
        return BaseModel.DefaultImpls.getIntegerValue(this, str);
    }

    public int getIntField(String str) {
        l_2.g(str, "key");
        return BaseModel.DefaultImpls.getIntField(this, str);
    }

    @Override
    public Boolean getBooleanValue(String str, boolean z) {
        l_2.g(str, "key");
        return BaseModel.DefaultImpls.getBooleanValue(this, str, z);
    }

    @Override
    public a0<DCParamModel> getParamsValue() {
        return g();
    }

    @Override
    public a0<RealmRecord> getRecordsValue() {
        return f();
    }

    public void setIdValue(int i) {
        y0(i);
    }

    public final ActionArgsModel getActionArgsValue() {
        return g0();
    }

    public final void setActionArgsValue(ActionArgsModel actionArgsModel) {
        x0(actionArgsModel);
    }
}
