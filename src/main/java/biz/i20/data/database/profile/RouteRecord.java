/*
 * Wraps an entity that holds a route's "from" and "to" strings and an education id. On first
 * access the education id is looked up in the entity store, and the result is cached as a
 * NameRecord, or as null when nothing matches. hasValidRoute combines that lookup with a check
 * that both route keys are present.
 */
package biz.i20.data.database.profile;

import java.util.List;

import app.access.RealmEntityStore;
import biz.i20.data.database.catalog.EntityWrapper;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class RouteRecord extends EntityWrapper<RouteRecord> {

    private final Lazy<String> arrival;
    private final Lazy<String> departure;
    private final Lazy<NameRecord> educationValue;

    public RouteRecord(biz.i20.data.database.wrapper.EntityWrapper entity) {
        super(entity, other -> new RouteRecord(other));
        this.educationValue = LazyKt.lazy(() -> {
            // The entity's "education" field is only an id used for the lookup. The education name
            // comes from the entity found in the store.
            biz.i20.data.database.wrapper.EntityWrapper educationEntity = RealmEntityStore.Companion.findEntity("education", entity.getInt("education"));
            return educationEntity != null ? new NameRecord(educationEntity) : null;
        });
        this.departure = LazyKt.lazy(() -> entity.getString("from"));
        this.arrival = LazyKt.lazy(() -> entity.getString("to"));
    }

    public final NameRecord getEducation() {
        return educationValue.getValue();
    }

    // True when an education is linked and both "from" and "to" pass hasParam.
    public final boolean hasValidRoute() {
        // On the first call this triggers the store lookup. If no education is found, the route is
        // invalid whatever its keys hold.
        NameRecord education = getEducation();
        if (education == null) {
            return false;
        }
        List<String> keys = CollectionsKt.listOf(new String[]{"from", "to"});
        biz.i20.data.database.wrapper.EntityWrapper version = getEntity();
        // Stops at the first missing key, so a route without "from" returns false and "to" is
        // never checked.
        for (String key : keys) {
            if (!version.hasParam(key)) {
                return false;
            }
        }
        return true;
    }

}
