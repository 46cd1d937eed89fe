/*
 * Rx mapping step that imports fetched JSON into a Profile through EntityImporter. It uses the app
 * instance and the entity type key passed to the constructor. It is the first map that
 * NewsWorkshopFragment applies to the news fetch.
 */
package biz.i20.alridor.news.attach;

import androidx.annotation.NonNull;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.data.database.model.Profile;

import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

final class NewsFetchMapper<T, R> implements Function<JsonObject, Profile> {
    final String key;

    NewsFetchMapper(String key) {
        this.key = key;
    }

    @Override
    public final Profile apply(@NonNull JsonObject data) {
        // Third argument takes its default value (mask 4).
        return EntityImporter.importEntity(EntityImporter.Companion.getAppInstance(), key, data, false, 4, null);
    }
}
