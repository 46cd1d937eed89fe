/*
 * Rx function, shared as INSTANCE, that imports the JSON data of a create-discussion reply as a
 * "channel" entity and returns the resulting Profile. It is the first map step in
 * ChannelCreateScreen.createChannel.
 */
package biz.i20.alridor.channel.list;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.data.database.model.Profile;

import io.reactivex.functions.Function;

final class ChannelEntityMapper<T, R> implements Function<EntityResponse<com.google.gson.JsonObject>, Profile> {
    public static final ChannelEntityMapper INSTANCE;

    @Override
    public final Profile apply(EntityResponse<com.google.gson.JsonObject> it)
    {
        // Mask 4 (binary 100) sets bit 2, the third argument after the receiver, so the passed
        // false only fills its slot and that parameter keeps its default.
        return EntityImporter.importEntity(EntityImporter.Companion.getInstance(), "channel", it.getData(), false, 4, null);
    }

    ChannelEntityMapper()
    {
    }

    static {
        ChannelEntityMapper instance = new ChannelEntityMapper();
        INSTANCE = instance;
    }
}
