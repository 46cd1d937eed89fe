/*
 * Turns the API reply to an unregistration into an EntityWrapper. The JSON in its data field is
 * imported as one "contest" entity through the app-wide importer, and the resulting Profile is
 * wrapped. unregisterForContest then wraps that entity as EventDetails.
 */
package biz.i20.alridor.contest.interactor;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class LeaveContestMapper<T, R> implements Function<EntityResponse<JsonObject>, EntityWrapper> {

    public static final LeaveContestMapper instance = new LeaveContestMapper();

    @Override
    public final EntityWrapper apply(EntityResponse<JsonObject> it) {
        Intrinsics.checkNotNullParameter(it, "it");

        Profile profile = EntityImporter.importEntity(EntityImporter.Companion.getAppInstance(), "contest", it.getData(), false, 4, (Object) null);
        return new EntityWrapper(profile);
    }
}
