package biz.i20.alridor.contest.interactor;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.object.EntityObject;

import com.google.gson.m_2;

import g.d.h0.g_2;

import kotlin.h0.d.l_2;

/**
 * Imports the data of the unregister response as a single "contest" entity and wraps it in an
 * EntityObject.
 */
final class LeaveContestMapper<T, R> implements g_2<EntityResponse<m_2>, EntityObject> {

    public static final LeaveContestMapper instance = new LeaveContestMapper();

    @Override
    public final EntityObject f(EntityResponse<m_2> it) {
        l_2.g(it, "it");

        Profile profile = EntityImporter.importEntity(EntityImporter.Companion.getAppInstance(), "contest", it.getData(), false, 4, (Object) null);
        return new EntityObject(profile);
    }
}
