/*
 * Persisted Realm record that groups a type string, key/value params, access records, an optional
 * action and entity, and the lists and current choices for entities, filters and view modes. The
 * param and lifecycle methods all pass this object to RealmGroupInterface.DefaultImpls, so their
 * behaviour lives there. The other methods read or write fields directly, and the list getters
 * hand out the stored Realm lists themselves rather than copies. The primary key is written only
 * through setId, while the id field is exposed as the version.
 */
package biz.i20.data.database.model;

import io.realm.Realm;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Collection;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public class ConfigModel extends RealmObject implements RealmGroupInterface {

    /**
     * Primary key, written by setId and returned by getIdValue but not by getVersion.
     */
    @PrimaryKey private int generatedId;

    /**
     * Read and written as the version through getVersion and setVersion, and holds -1 until set.
     */
    private int id;

    private String type;

    private RealmList<DCParamModel> params;

    private RealmList<RealmRecord> access;

    private RealmEntry action;

    private Profile entity;

    private RealmList<Profile> entities;

    private RealmList<FilterSettings> filters;

    private RealmList<Profile> filterViewmodes;

    private DCSortModel viewMode;

    private FilterSettings filter;

    /**
     * Appends in the collection's order and keeps duplicates. On a managed object, Realm requires
     * this and the other add and update methods to run inside a write transaction.
     */
    public final void addAllEntities(@NotNull Collection<? extends Profile> externalEntities) {
        entities.addAll(externalEntities);
    }

    public final void addEntity(@NotNull Profile entity) {
        entities.add(entity);
    }

    public final void addAllViewModes(@NotNull Collection<? extends Profile> viewmodes) {
        filterViewmodes.addAll(viewmodes);
    }

    public final void addAllFilters(@NotNull Collection<? extends FilterSettings> filters) {
        this.filters.addAll(filters);
    }

    /**
     * Returns the field itself, so changes made through the result change the stored list.
     */
    public final RealmList<Profile> getEntitiesList() {
        return entities;
    }

    public final RealmList<FilterSettings> getFiltersList() {
        return filters;
    }

    public final FilterSettings getFilter() {
        return filter;
    }

    public final void updateFilter(FilterSettings newFilter) {
        filter = newFilter;
    }

    public final void updateViewMode(DCSortModel newViewMode) {
        viewMode = newViewMode;
    }

    public final DCSortModel getViewModeValue() {
        return viewMode;
    }

    public final RealmList<Profile> getViewModes() {
        return filterViewmodes;
    }

    /**
     * Writes the primary key, not the id field that getVersion returns.
     */
    public void setId(int newId) {
        generatedId = newId;
    }

    public void setParam(Realm realm, String key, Object value) {
        RealmGroupInterface.DefaultImpls.setParam(this, realm, key, value);
    }

    /**
     * Starts with version -1, an empty type and empty lists, so the add methods never hit a null
     * list on a new object. Action, entity, view mode and filter stay null.
     */
    public ConfigModel() {
        this.id = -1;
        this.type = "";
        this.params = new RealmList<>();
        this.access = new RealmList<>();
        this.entities = new RealmList<>();
        this.filters = new RealmList<>();
        this.filterViewmodes = new RealmList<>();
    }

    @Override
    public void setParams(Realm realm, Pair<String, ? extends Object>... params) {
        RealmGroupInterface.DefaultImpls.setParams(this, realm, params);
    }

    @Override
    public String getString(String key) {
        return RealmGroupInterface.DefaultImpls.getString(this, key);
    }

    @Override
    public Integer getInt(String key) {
        return RealmGroupInterface.DefaultImpls.getInt(this, key);
    }

    @Override
    public Boolean getBoolean(String key, boolean defaultValue) {
        return RealmGroupInterface.DefaultImpls.getBoolean(this, key, defaultValue);
    }

    @Override
    public DCParamModel findParam(String key) {
        return RealmGroupInterface.DefaultImpls.findParam(this, key);
    }

    @Override
    public void removeParam(Realm realm, String key) {
        RealmGroupInterface.DefaultImpls.removeParam(this, realm, key);
    }

    @Override
    public void putParam(Realm realm, String key, Object value) {
        RealmGroupInterface.DefaultImpls.putParam(this, realm, key, value);
    }

    @Override
    public RealmList<DCParamModel> getParams() {
        return params;
    }

    @Override
    public RealmList<RealmRecord> getAccesses() {
        return access;
    }

    @Override
    public RealmEntry getActionValue() {
        return action;
    }

    @Override
    public void setActionValue(RealmEntry value) {
        action = value;
    }

    @Override
    public Profile getEntity() {
        return entity;
    }

    @Override
    public void setEntityValue(Profile value) {
        entity = value;
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public void setType(String value) {
        this.type = value;
    }

    @Override
    public int getIdValue() {
        return this.generatedId;
    }

    @Override
    public int getVersion() {
        return this.id;
    }

    @Override
    public void setVersion(int value) {
        this.id = value;
    }

    @Override
    public void delete() {
        RealmGroupInterface.DefaultImpls.delete(this);
    }

    @Override
    public void beforeSave(Realm realm) {
        RealmGroupInterface.DefaultImpls.beforeSave(this, realm);
    }

    @Override
    public void afterSave(Realm realm) {
        RealmGroupInterface.DefaultImpls.afterSave(this, realm);
    }
}
