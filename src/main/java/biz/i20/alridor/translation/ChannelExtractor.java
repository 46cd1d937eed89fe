/*
 * Turns the chat-channel response into a Profile by passing its JSON data to the shared
 * EntityImporter instance under the "channel" type; ChatComponent uses the single instance as the
 * first map step of its channel request.
 */
package biz.i20.alridor.translation;

import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.data.database.model.Profile;

import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

final class ChannelExtractor implements Function<EntityResponse<JsonObject>, Profile> {
    public static final ChannelExtractor instance = new ChannelExtractor();

    @Override
    public final Profile apply(EntityResponse<JsonObject> it) {
        return EntityImporter.importEntity(EntityImporter.Companion.getInstance(), "channel", it.getData(), false, 4, null);
    }
}
