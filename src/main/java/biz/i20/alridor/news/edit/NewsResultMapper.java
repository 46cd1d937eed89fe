/*
 * Maps an edit-news API response to an EntityWrapper by importing the response data as a "news"
 * entity through the shared EntityImporter and wrapping the resulting Profile. NewsEditor applies
 * the shared instance.
 */
package biz.i20.alridor.news.edit;

import io.reactivex.functions.Function;
import com.google.gson.JsonObject;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

final class NewsResultMapper<T, R> implements Function<EntityResponse<JsonObject>, EntityWrapper> {
    public static final NewsResultMapper instance = new NewsResultMapper<>();

    @Override
    public final EntityWrapper apply(EntityResponse<JsonObject> it) {
       Profile entity = EntityImporter.importEntity(EntityImporter.Companion.getInstance(), "news", it.getData(), false, 4, null);
           return new EntityWrapper(entity);
    }

}
