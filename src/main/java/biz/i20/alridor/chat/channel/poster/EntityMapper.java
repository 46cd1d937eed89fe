package biz.i20.alridor.chat.channel.poster;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.data.database.model.EntityModel;

import com.google.gson.m_2;

import g.d.h0.g_2;

final class EntityMapper<T, R> implements g_2<EntityResponse<m_2>, EntityModel> {

    public final static EntityMapper INSTANCE = new EntityMapper();

    @Override
    public final EntityModel f(EntityResponse<m_2> it) {
        // Static call form; false with mask 4 leaves the third argument at its default
        return EntityImporter.importEntity(EntityImporter.Companion.getAppInstance(), "post", it.getData(), false, 4, null);
    }
}
