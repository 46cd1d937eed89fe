/*
 * Maps a server response to a local entity by importing its JSON data as type "event" and wrapping
 * the stored Profile in an EntityWrapper. CreateAction applies it to the create response.
 */
package biz.i20.alridor.eventworkshop.ui;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class EventMapper<T, R> implements Function<EntityResponse<JsonObject>, EntityWrapper> {
    public static final EventMapper instance = new EventMapper<>();

    @Override // io.reactivex.functions.Function
    public final EntityWrapper apply(EntityResponse<JsonObject> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A null response fails the parameter check before any import happens.
        Profile entity = EntityImporter.importEntity(EntityImporter.Companion.getInstance(), "event", it.getData(), false, 4, null);
        return new EntityWrapper(entity);
    }
}
