package biz.i20.alridor.mediabox;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.data.database.model.Profile;
import biz.i20.fire_android.apikey.ItemsResponse;

import com.google.gson.m_2;

import g.d.h0.g_2;

import java.util.List;

import kotlin.h0.d.l_2;

/**
 * Stores the fetched MEDIA_BOX entities and returns them as profiles.
 */
final class FetchMediaBoxes<T, R> implements g_2<ItemsResponse<m_2>, List<? extends Profile>> {
    public static final FetchMediaBoxes INSTANCE = new FetchMediaBoxes<>();

    FetchMediaBoxes() {
    }

    @Override
    public final List<Profile> f(ItemsResponse<m_2> itemsResponse) {
        l_2.g(itemsResponse, "it");
        EntityImporter appInstance = EntityImporter.Companion.getAppInstance();
        // The false flag goes unchanged to updateEntities for every fetched batch.
        return ((EntityImporter) appInstance).updateEntities(itemsResponse.getData(), "MEDIA_BOX", false);
    }
}
