/*
 * Maps the start-stream HTTP response to an entity. The JSON body is imported as a MEDIA_BOX
 * profile through the app-wide EntityImporter and wrapped in an EntityWrapper for the success
 * consumer in MediaBoxClickHandler.
 */
package biz.i20.alridor.mediabox2;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

final class MediaBoxStartMapper<T, R> implements Function<Response<JsonObject>, EntityWrapper> {
    public static final MediaBoxStartMapper INSTANCE = new MediaBoxStartMapper<>();

    MediaBoxStartMapper() {
    }

    @Override
    public final EntityWrapper apply(Response<JsonObject> response) {
        Intrinsics.checkNotNullParameter(response, "it");
        EntityImporter appInstance = EntityImporter.Companion.getAppInstance();
        Object body = response.body();
        // A response with no body, which Retrofit gives for non-2xx replies, throws here, and the
        // Rx chain routes that error to StreamErrorHandler.
        Intrinsics.checkNotNull(body);
        Intrinsics.checkNotNullExpressionValue(body, "it.body()!!");
        Profile profile = EntityImporter.importEntity(appInstance, "MEDIA_BOX", (JsonObject) body, false, 4, null);
        return new EntityWrapper(profile);
    }
}
