/*
 * Maps a server EntityResponse carrying JSON into an EntityWrapper, the first step in turning the
 * edit response into an Event.
 */
package biz.i20.alridor.eventworkshop.ui;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

final class EventResponseMapper<T, R> implements io.reactivex.functions.Function<EntityResponse<JsonObject>, EntityWrapper> {

    public static final EventResponseMapper INSTANCE = new EventResponseMapper<>();

    @Override
    public final EntityWrapper apply(EntityResponse<JsonObject> it) {
        // A null response throws NullPointerException; the JSON data goes through the importer
        // from EntityImporter.Companion.getAppInstance(), and the resulting Profile is wrapped for
        // the later conversion to an Event.
        Intrinsics.checkNotNullParameter(it, "it");
        // The entity is imported under the type "event"; the last flag is left at its default.
        Profile newsEntity = EntityImporter.importEntity(EntityImporter.Companion.getAppInstance(),
                "event", it.getData(), false, 4, null);
        return new EntityWrapper(newsEntity);
    }

}
