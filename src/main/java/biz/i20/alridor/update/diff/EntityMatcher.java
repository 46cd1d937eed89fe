/*
 * Singleton that tells whether a displayed entity appears in a list of raw JSON objects, matching
 * on id and type. matchesOld looks in the diff's deleted objects and matchesNew in its updated
 * objects, and both delegate to containsEntity.
 */
package biz.i20.alridor.update.diff;

import biz.i20.alridor.feature.update.strategy.action.InstanceContentDiff;
import biz.i20.alridor.util.JsonExtensionsKt;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EntityMatcher {
    public static final EntityMatcher INSTANCE;

    // Same id and same type as the raw JSON entity
    private final boolean matches(EntityWrapper e, JsonObject m) {
        return JsonExtensionsKt.getIdOrZero(m) == e.getEntityId() && Intrinsics.areEqual(JsonExtensionsKt.getTypeOrEmpty(m), e.getEntityClass());
    }

    public final boolean matchesOld(EntityWrapper e, InstanceContentDiff diff) {
        return this.containsEntity(e, diff.getToDelete());
    }

    /**
     * Linear scan that stops at the first matching object; an empty list gives false. Example: for
     * an entity with id 3, objects with ids 1 and 3 give true when the id 3 object has the
     * entity's type.
     */
    public final boolean containsEntity(EntityWrapper e, List<JsonObject> entitiesRaw) {
        boolean found;
        if (entitiesRaw instanceof Collection && entitiesRaw.isEmpty()) {
            found = false;
        } else {
            Iterator<JsonObject> iterator = entitiesRaw.iterator();

            while (true) {
                if (iterator.hasNext()) {
                    JsonObject m = iterator.next();
                    if (!INSTANCE.matches(e, m)) {
                        continue;
                    }

                    found = true;
                    break;
                }

                found = false;
                break;
            }
        }

        return found;
    }

    public final boolean matchesNew(EntityWrapper e, InstanceContentDiff diff) {
        return this.containsEntity(e, diff.getToUpdate());
    }

    private EntityMatcher() {
    }

    static {
        // INSTANCE is set once when the class loads; the private constructor keeps other instances
        // from being made.
        EntityMatcher matcher = new EntityMatcher();
        INSTANCE = matcher;
    }
}
