/*
 * Stateless RxJava mapping step that turns an API response holding a JSON object into an
 * EntityWrapper. It imports the response data as a "news" entity through the shared EntityImporter
 * instance. Callers use the INSTANCE singleton; SaveNewsAction applies it right after the create
 * request.
 */
package biz.i20.alridor.news.edit;

import com.google.gson.JsonObject;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class NewsMapper<T, R> implements Function<EntityResponse<JsonObject>, EntityWrapper> {
    public static final NewsMapper INSTANCE = new NewsMapper();

    NewsMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final EntityWrapper apply(EntityResponse<JsonObject> it) {
        // A null response throws here, before any import is attempted.
        Intrinsics.checkNotNullParameter(it, "it");
        return new EntityWrapper(EntityImporter.importEntity(EntityImporter.Companion.getInstance(), "news", it.getData(), false, 4, null));
    }
}
