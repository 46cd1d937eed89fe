/*
 * Reads the items array from a comments response and imports each element as a Profile through the
 * app's EntityImporter. A missing items field, or one that is not an array, gives an empty list
 * instead of an error.
 */
package biz.i20.alridor.comments.loader;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.data.database.model.Profile;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class CommentsResponseMapper<T, R> implements Function<JsonObject, List<? extends Profile>> {
    public static final CommentsResponseMapper INSTANCE = new CommentsResponseMapper<>();

    @Override
    public final List<Profile> apply(JsonObject response) {
        Intrinsics.checkNotNullParameter(response, "response");
        JsonElement data = response.get("items");
        List<Profile> list;
        if (data != null) {
            EntityImporter importer = EntityImporter.Companion.getAppInstance();
            // For {"items": [{...}, {...}]}, two objects reach the importer; for {"items": {}},
            // this branch is skipped and the result is empty.
            if (data.isJsonArray()) {
                Iterable<JsonElement> elements = data.getAsJsonArray();
                Intrinsics.checkNotNullExpressionValue(elements, "data.asJsonArray");
                List<JsonObject> objects =
                        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(elements, 10));
                for (JsonElement item : elements) {
                    Intrinsics.checkNotNullExpressionValue(item, "it");
                    // getAsJsonObject throws IllegalStateException for any array element that is
                    // not a JSON object, which fails the whole mapping.
                    objects.add(item.getAsJsonObject());
                }
                // The third argument is left to its default value.
                list = EntityImporter.importEntities(importer, objects, "", false, 4, null);
            } else {
                list = new ArrayList<>();
            }
        } else {
            list = new ArrayList<>();
        }
        return list;
    }


}
