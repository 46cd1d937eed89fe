package biz.i20.alridor.translation;

import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.data.database.model.EntityModel;

import com.google.gson.m_2;

import io.reactivex.functions.Function;

/**
 * Converts a channel response into a model imported as type "channel".
 */
final class ChannelExtractor implements Function<EntityResponse<m_2>, EntityModel> {
    public static final ChannelExtractor instance = new ChannelExtractor();

    @Override
    public final EntityModel apply(EntityResponse<m_2> it) {
        return EntityImporter.Companion.getInstance().importEntity("channel", it.getData());
    }
}
