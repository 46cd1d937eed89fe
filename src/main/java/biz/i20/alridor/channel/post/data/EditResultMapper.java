/*
 * Turns the data of an entity response into a Profile by importing it as a "post" entity through
 * the importer passed in at construction.
 */
package biz.i20.alridor.channel.post.data;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.data.database.model.Profile;

import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

final class EditResultMapper<T, R>
implements Function<
                EntityResponse<JsonObject>,
                Profile
> {
    /**
     * Supplied by the caller and used for every response this mapper handles.
     */
    final EntityImporter importer;

    EditResultMapper(EntityImporter importer) {
        this.importer = importer;
    }

    @Override
    public final Profile apply(EntityResponse<JsonObject> response) {
        return EntityImporter.importEntity(
                this.importer,
                "post",
                response.getData(),
                false,
                4,
                null
        );
    }
}
