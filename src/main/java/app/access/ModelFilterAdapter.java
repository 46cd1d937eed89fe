/*
 * Connects BaseModel items to the access filters. Their RealmRecord accesses are read through
 * AccessExtractor, and only Profile items report a group id, namely their program id. Other models
 * return null, which VisibleIdPredicate treats as visible.
 */
package app.access;

import java.util.List;

import biz.i20.data.database.model.BaseModel;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.model.RealmRecord;

public final class ModelFilterAdapter<T extends BaseModel> implements AccessFilter<T, RealmRecord> {
    @Override
    public AccessWrapper<RealmRecord> getAccessWrapper() {
        return AccessExtractor.INSTANCE;
    }

    @Override
    public List<RealmRecord> resolveAccesses(T obj) {
        return obj.getAccesses();
    }

    @Override
    public Integer resolveGroupId(T obj) {
        Profile profile = obj instanceof Profile ? (Profile) obj : null;
        return profile != null ? profile.getProgramId() : null;
    }
}
