package biz.i20.alridor.news.attach;

import androidx.annotation.NonNull;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.data.database.model.EntityModel;

import com.google.gson.m_2;

import g.d.h0.g_2;

final class NewsFetchMapper<T, R> implements g_2<m_2, EntityModel> {
    final String key;

    NewsFetchMapper(String key) {
        this.key = key;
    }

    /**
     * Parses the fetched data into an EntityModel under the key of the news being edited. The
     * false argument is passed explicitly.
     */
    @Override
    public final EntityModel f(@NonNull m_2 data) {
        // Third argument takes its default value (mask 4).
        return EntityImporter.parseEntity$default(EntityImporter.Companion.getAppInstance(), key, data, false, 4, null);
    }
}
