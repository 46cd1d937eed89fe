package biz.i20.alridor.channel.post.data;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.data.database.model.EntityModel;

import com.google.gson.m_2;

import g.d.h0.g_2;

/**
 * Parses the data of an edit reply as a "post" entity through the shared importer.
 */
final class EditResultMapper<T, R>
implements g_2<
                EntityResponse<m_2>,
                EntityModel
> {
    final EntityImporter importer;

    EditResultMapper(EntityImporter importer) {
        this.importer = importer;
    }

    @Override
    public final EntityModel f(EntityResponse<m_2> response) {
        return EntityImporter.parseEntityDefault(
                this.importer,
                "post",
                response.getData(),
                false,
                4,
                null
        );
    }
}
