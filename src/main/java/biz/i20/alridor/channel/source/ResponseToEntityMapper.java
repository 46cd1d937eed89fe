/*
 * Rx mapping step that imports a response's JSON data as an entity of type channel and wraps the
 * result in an EntityWrapper. ChannelRepository applies INSTANCE just before the Channel
 * conversion.
 */
package biz.i20.alridor.channel.source;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ResponseToEntityMapper<T, R> implements Function<EntityResponse<JsonObject>, EntityWrapper> {
    public static final ResponseToEntityMapper INSTANCE = new ResponseToEntityMapper<>();

    ResponseToEntityMapper() {
    }

    @Override
    public final EntityWrapper apply(EntityResponse<JsonObject> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        EntityImporter importer = EntityImporter.Companion.get();
        // The importer is fetched anew on each apply. This runs on the main thread because of the
        // observeOn placed upstream in ChannelRepository.toChannel.
        Profile object = EntityImporter.importEntity(importer, "channel", it.getData(), false, 4, null);
        return new EntityWrapper(object);
    }
}
