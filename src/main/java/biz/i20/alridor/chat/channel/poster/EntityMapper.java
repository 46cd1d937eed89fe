/*
 * Maps a create-post API response to a Profile by handing its JSON data to the entity importer
 * under the "post" label. The post creator runs it as the first mapping step, after response
 * errors have been checked.
 */
package biz.i20.alridor.chat.channel.poster;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.data.database.model.Profile;

import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

final class EntityMapper<T, R> implements Function<EntityResponse<JsonObject>, Profile> {

    public final static EntityMapper INSTANCE = new EntityMapper();

    @Override
    public final Profile apply(EntityResponse<JsonObject> it) {
        // Static call form; false with mask 4 leaves the third argument at its default
        return EntityImporter.importEntity(EntityImporter.Companion.getAppInstance(), "post", it.getData(), false, 4, null);
    }
}
