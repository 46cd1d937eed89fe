/*
 * Rx mapping step that turns an API list response of JSON objects into entity wrappers. Items are
 * first imported as "user" entities through the current EntityImporter, then each imported object
 * is wrapped in an EntityWrapper, keeping the importer's order.
 */
package biz.i20.alridor.filter2;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.network.ListResponse;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter para transformar la respuesta de la API en una lista de wrappers
 */
final class UserListMapper<T, R> implements Function<ListResponse<JsonObject>, List<? extends EntityWrapper>> {

    public static final UserListMapper INSTANCE = new UserListMapper();

    UserListMapper() {}

    @Override
    public final List<EntityWrapper> apply(ListResponse<JsonObject> it) {
        Intrinsics.checkNotNullParameter(it, "it");

        Iterable profiles =
                EntityImporter.importEntities(
                        EntityImporter.Companion.getCurrent(),
                        it.getItems(),
                        "user",
                        false,
                        4,
                        null)
                ;

        Iterable source = profiles;
        // Presized to the imported count when the result is a collection, otherwise to a capacity
        // of 10.
        List<EntityWrapper> wrappers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));
        for (Object item : source) {
            // Each imported item must be a Profile; any other type throws ClassCastException here.
            Profile entity = (Profile) item;
            EntityWrapper eWrapper = new EntityWrapper(entity);
            wrappers.add(eWrapper);
        }
        return wrappers;
    }
}
