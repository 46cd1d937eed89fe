/*
 * Stores a long id for each entity in a shared-preferences file under two keys, one built from the
 * entity class and entity id and one from the class and generated id. putId writes both keys and
 * clearEntry removes both. getId prefers the entity-id key and falls back to the generated-id key.
 */
package biz.i20.alridor.favorites.calendar;

import app.prefs.PreferenceAccessor;
import app.prefs.PreferenceStore;

import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.util.AppUtils;
import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarEventIdsStorage extends PreferenceStore {
    private final String eventKey(EntityWrapper e) {
        // e.g. class event with id 5 gives event_5.
        return e.getEntityClass() + "_" + e.getEntityId();
    }

    private final String generatedKey(EntityWrapper e) {
        // e.g. class event with generated id 9 gives event_generated_9.
        return e.getEntityClass() + "_generated_" + e.getGeneratedId();
    }

    public final long getId(EntityWrapper entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        long id = 0;
        long storedId = getLong(eventKey(entity), 0);
        // Only a stored value above 0 counts; 0 or a negative value falls through to the
        // generated-id key, whose value is returned as is, or 0 when absent.
        Long positiveId = id < storedId ? Long.valueOf(storedId) : null;
        if (positiveId != null) {
            id = positiveId.longValue();
        } else {
            id = getLong(generatedKey(entity), 0);
        }
        return id;
    }

    public final void putId(EntityWrapper entity, long id) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        put(eventKey(entity), id);
        // Both keys get the same id, so either lookup path in getId finds it.
        put(generatedKey(entity), id);
    }

    public final void clearEntry(EntityWrapper e) {
        Intrinsics.checkNotNullParameter(e, "entity");
        remove(eventKey(e));
        remove(generatedKey(e));
    }

    public CalendarEventIdsStorage(int i, AppInstance baseSaasInstance) {
        // The file name is fixed, so every instance reads and writes the same file.
        super(AppUtils.INSTANCE.getSharedPreferences("CalendarEventIdsStorage2", baseSaasInstance));
        Intrinsics.checkNotNullParameter(baseSaasInstance, "appInstance");
    }
}
