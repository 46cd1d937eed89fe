/*
 * Maps a remove-from-bookmarks API response to a Profile by importing its JSON data under the
 * constructor's entity type, the same way AddByKeyMapper does for additions.
 * RemovedEntityObjectWrapper then wraps the result.
 */
package biz.i20.alridor.bookmark;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.data.database.model.Profile;

import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class RemoveByKeyMapper<T, R> implements Function<EntityResponse<JsonObject>, Profile> {
    final String entityType;

    RemoveByKeyMapper(String entityType) {
        this.entityType = entityType;
    }

    @Override
    public final Profile apply(EntityResponse<JsonObject> it) {
        // A null response fails this check before any import is attempted.
        Intrinsics.checkNotNullParameter(it, "it");
        return EntityImporter.importEntity(EntityImporter.Companion.getInstance(), this.entityType, it.getData(), false, 4, null);
    }
}
