/*
 * An RxJava mapping step in the media box load chain. It takes the JSON items from an API
 * response, imports them through the app-wide EntityImporter as MEDIA_BOX entities, and returns
 * the resulting profiles for MediaBoxToItems to wrap.
 */
package biz.i20.alridor.mediabox;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.data.database.model.Profile;
import biz.i20.fire_android.apikey.ItemsResponse;

import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class FetchMediaBoxes<T, R> implements Function<ItemsResponse<JsonObject>, List<? extends Profile>> {
    public static final FetchMediaBoxes INSTANCE = new FetchMediaBoxes<>();

    FetchMediaBoxes() {
    }

    @Override
    public final List<Profile> apply(ItemsResponse<JsonObject> itemsResponse) {
        Intrinsics.checkNotNullParameter(itemsResponse, "it");
        EntityImporter appInstance = EntityImporter.Companion.getAppInstance();
        return ((EntityImporter) appInstance).updateEntities(itemsResponse.getData(), "MEDIA_BOX", true);
    }
}
