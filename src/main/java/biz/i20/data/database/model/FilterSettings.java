/*
 * Realm-persisted filter node that holds a tree of child filters, a comma-separated group id
 * string, parameter rows and attachment records. Key/value property reads, saving and deletion are
 * handed to BaseModel.DefaultImpls after Kotlin null checks, and the label lives in the type
 * field. parseGroupIds turns the stored group id string into a list of integers and skips trailing
 * empty pieces.
 */
package biz.i20.data.database.model;

import io.realm.Realm;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.biz_i20_data_database_model_FilterSettingsRealmProxyInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Realm-persisted filter node, which can nest child filters. getId reads generatedId and
 * getPosition the (server) id, so setPosition also overwrites the id.
 */
public class FilterSettings extends RealmObject implements BaseModel, biz_i20_data_database_model_FilterSettingsRealmProxyInterface {
    /**
     * Child filters of this node; addFilters appends to this list and never clears it, so repeated
     * calls accumulate entries.
     */
    private RealmList<FilterSettings> filters;
    /**
     * Comma-separated integers, read only through parseGroupIds; may be null until setGroupIds
     * runs.
     */
    private String groupIds;
    private String type;
    private RealmList<RealmRecord> access;
    /**
     * Primary key; getId returns it and setMinimumValue writes it, so calling that setter changes
     * the row's key.
     */
    @PrimaryKey private int generatedId;
    private int id;
    private RealmList<DCParamModel> params;

    /**
     * Starts with an empty type, empty lists and an id (that is, a position) of -1. The
     * groupIds field stays null until it is set.
     */
    public FilterSettings() {
        // A managed proxy subclass needs its Realm object context before the realmSet$ calls
        // below, which it overrides to write into the stored row.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$type("");
        realmSet$access(new RealmList<>());
        realmSet$id(-1);
        realmSet$params(new RealmList<>());
        realmSet$filters(new RealmList<>());
    }

    @Override
    public void saveProperties(Realm realm, Pair<String, ? extends Object>... params) {
        // A null realm or params array fails the Kotlin null check before BaseModel's default
        // logic runs; the other delegating methods here check their arguments the same way.
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(params, "params");
        BaseModel.DefaultImpls.saveProperties(this, realm, params);
    }

    public void realmSet$groupIds(String str) {
        this.groupIds = str;
    }

    public void realmSet$params(RealmList params) {
        this.params = params;
    }

    public void realmSet$type(String str) {
        this.type = str;
    }

    @Override
    public String getString(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return BaseModel.DefaultImpls.getString(this, key);
    }

    /**
     * Writes generatedId, the primary key that getId returns, not a separate field.
     */
    public void setMinimumValue(int i) {
        realmSet$generatedId(i);
    }

    public final void setGroupIds(String str) {
        realmSet$groupIds(str);
    }

    @Override
    public void deleteFromRealm(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        BaseModel.DefaultImpls.deleteFromRealm(this, realm);
    }

    @Override
    public String realmGet$groupIds() {
        return this.groupIds;
    }

    @Override
    public int getId() {
        return realmGet$generatedId();
    }

    @Override
    public RealmList<DCParamModel> getParams() {
        return realmGet$params();
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public RealmList<RealmRecord> getAttachments() {
        // Attachments are stored in the access field.
        return realmGet$access();
    }

    @Override
    public int realmGet$generatedId() {
        return this.generatedId;
    }

    @Override
    public void setLabel(String str) {
        // The Kotlin check throws on a null label, so type never becomes null through this setter.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        realmSet$type(str);
    }

    @Override
    public String getLabel() {
        return realmGet$type();
    }

    @Override
    public Integer getInteger(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return BaseModel.DefaultImpls.getInteger(this, key);
    }

    @Override
    public int getPosition() {
        return realmGet$id();
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public Boolean getBoolean(String key, boolean accept) {
        Intrinsics.checkNotNullParameter(key, "key");
        return BaseModel.DefaultImpls.getBoolean(this, key, accept);
    }

    @Override
    public RealmList realmGet$access() {
        return this.access;
    }

    @Override
    public RealmList realmGet$params() {
        return this.params;
    }

    @Override
    public void saveToRealm(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        BaseModel.DefaultImpls.saveToRealm(this, realm);
    }

    @Override
    public DCParamModel findParam(String key) {
        return BaseModel.DefaultImpls.findParam(this, key);
    }

    @Override
    public void removeProperty(Realm realm, String key) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(key, "key");
        BaseModel.DefaultImpls.removeProperty(this, realm, key);
    }

    @Override
    public RealmList realmGet$filters() {
        return this.filters;
    }

    @Override
    public void saveProperty(Realm realm, String key, Object value) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        BaseModel.DefaultImpls.saveProperty(this, realm, key, value);
    }

    @Override
    public void delete() {
        BaseModel.DefaultImpls.delete(this);
    }

    @Override
    public void setPosition(int i) {
        realmSet$id(i);
    }

    /**
     * Appends after any existing children; an empty list changes nothing.
     */
    public final void addFilters(List<? extends FilterSettings> list) {
        Intrinsics.checkNotNullParameter(list, "filters");
        realmGet$filters().addAll(list);
    }

    public final RealmList<FilterSettings> getFilters() {
        return realmGet$filters();
    }

    public final List<Integer> parseGroupIds() {
        String groupIds = realmGet$groupIds();
        // A null or whitespace-only string yields an empty list rather than a parse error.
        if (groupIds == null || StringsKt.isBlank(groupIds)) {
            return CollectionsKt.emptyList();
        }
        // Kotlin's Regex.split with limit 0 keeps trailing empty strings, unlike Java's
        // String.split, so the scan below has to drop them.
        List<String> parts = new Regex(",").split(groupIds, 0);
        // Drop trailing empty entries left by the split.
        List<String> trimmed = CollectionsKt.emptyList();
        // Example: "3,7," splits to ["3","7",""], the backward scan stops at "7", and the result
        // is [3, 7]; a value of "," has no nonempty piece, so trimmed stays empty and the method
        // returns an empty list.
        ListIterator<String> iterator = parts.listIterator(parts.size());
        while (iterator.hasPrevious()) {
            if (iterator.previous().length() != 0) {
                // After previous() returns the last nonempty piece, nextIndex() equals that
                // piece's index, so taking index + 1 items keeps it and everything before it.
                trimmed = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                break;
            }
        }
        ArrayList<Integer> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(trimmed, 10));
        for (String part : trimmed) {
            // Empty pieces inside the string, as in "1,,2", or pieces with spaces or non-digits
            // make Integer.parseInt throw NumberFormatException.
            arrayList.add(Integer.parseInt(part));
        }
        return arrayList;
    }

    public void realmSet$access(RealmList access) {
        this.access = access;
    }

    public void realmSet$filters(RealmList filters) {
        this.filters = filters;
    }

    public void realmSet$generatedId(int i) {
        this.generatedId = i;
    }

    public void realmSet$id(int i) {
        this.id = i;
    }
}
