package biz.i20.alridor.mediabox2;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.gson.m_2;

import g.d.h0.g_2;

import kotlin.h0.d.l_2;

import o.t;

/**
 * Turns the start-stream response body into a MEDIA_BOX entity wrapper.
 */
final class MediaBoxStartMapper<T, R> implements g_2<t<m_2>, EntityWrapper> {
    public static final MediaBoxStartMapper INSTANCE = new MediaBoxStartMapper<>();

    MediaBoxStartMapper() {
    }

    @Override
    public final EntityWrapper f(t<m_2> response) {
        l_2.g(response, "it");
        EntityImporter appInstance = EntityImporter.Companion.getAppInstance();
        Object body = response.a();
        // A response with no body fails here and goes to the error handler.
        l_2.e(body);
        l_2.f(body, "it.body()!!");
        Profile profile = EntityImporter.parseEntityWithDefaults$default(appInstance, "MEDIA_BOX", (m_2) body, false, 4, null);
        return new EntityWrapper(profile);
    }
}
