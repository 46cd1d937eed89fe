/*
 * Converts a contest list response from the API into EntityWrappers. The JSON items are imported
 * as "contest" entities, and each resulting Profile is wrapped.
 */
package biz.i20.alridor.contest.interactor;

import biz.i20.alridor.network.ListResponse;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class ContestListMapper<T, R> implements Function<ListResponse<JsonObject>, List<? extends EntityWrapper>> {

    public static final ContestListMapper instance = new ContestListMapper();

    @Override
    public final List<EntityWrapper> apply(ListResponse<JsonObject> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Uses the app-wide importer instance, and the imported results are read back as Profile
        // objects.
        Iterable imported = EntityImporter.importEntities(EntityImporter.Companion.getAppInstance(), it.getItems(), "contest", false, 4, (Object) null);
        // Sized from imported when it is a Collection, otherwise from a default of 10; the list
        // grows as needed either way.
        ArrayList<EntityWrapper> entities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(imported, 10));

        for (Profile profile : (Iterable<Profile>) imported) {
            entities.add(new EntityWrapper(profile));
        }

        return entities;
    }
}
