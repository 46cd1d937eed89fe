/*
 * Turns the data of a create-post response into a Profile by importing it as a "post" entity
 * through the shared EntityImporter. PostCreator uses INSTANCE as the first map step.
 */
package biz.i20.alridor.channel.post.data;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.data.database.model.Profile;
import com.google.gson.JsonObject;
import io.reactivex.functions.Function;

final class PostResponseMapper<T, R> implements Function<EntityResponse<JsonObject>, Profile> {
    public static final PostResponseMapper INSTANCE = new PostResponseMapper<>();

    PostResponseMapper() {
    }

    @Override
    public final Profile apply(EntityResponse<JsonObject> entityResponse) {
        return EntityImporter.importEntity(EntityImporter.Companion.getInstance(), "post", entityResponse.getData(), false, 4, null);
    }
}
