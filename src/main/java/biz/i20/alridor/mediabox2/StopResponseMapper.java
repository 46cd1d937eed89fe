/*
 * Turns the stop-stream HTTP response into an EntityWrapper by importing its JSON body as a
 * MEDIA_BOX entity with the app-wide importer. Any exception thrown here goes to the chain's error
 * handler, not the success consumer.
 */
package biz.i20.alridor.mediabox2;

import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import retrofit2.Response;

final class StopResponseMapper<T, R> implements Function<Response<JsonObject>, EntityWrapper> {
    public static final StopResponseMapper INSTANCE = new StopResponseMapper();

    @Override
    public final EntityWrapper apply(Response<JsonObject> response) {
        EntityImporter importer = EntityImporter.Companion.getAppInstance();
        JsonObject body = response.body();
        Profile profile = EntityImporter.importEntity(importer, "MEDIA_BOX", body, false, 4, null);
        return new EntityWrapper(profile);
    }
}
