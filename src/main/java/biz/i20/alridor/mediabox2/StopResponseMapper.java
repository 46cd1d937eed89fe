package biz.i20.alridor.mediabox2;

import com.google.gson.m_2;

import g.d.h0.g_2;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import o.t;

/**
 * Turns the stop response body into an entity of type "MEDIA_BOX" wrapped for the success handler.
 */
final class StopResponseMapper<T, R> implements g_2<t<m_2>, EntityWrapper> {
    public static final StopResponseMapper INSTANCE = new StopResponseMapper();

    @Override
    public final EntityWrapper f(t<m_2> response) {
        EntityImporter importer = EntityImporter.Companion.getAppInstance();
        m_2 body = response.a();
        // The body may be null when the response carries none; the importer gets it as is.
        Profile profile = EntityImporter.parseEntity$default(importer, "MEDIA_BOX", body, false, 4, null);
        return new EntityWrapper(profile);
    }
}
