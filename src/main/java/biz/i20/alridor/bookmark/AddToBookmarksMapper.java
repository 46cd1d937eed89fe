/*
 * Turns a successful add-to-bookmarks response into the EntityWrapper that was sent and ignores
 * the response body. The request built in BookmarkRepository therefore emits the caller's own
 * wrapper, not a freshly imported one.
 */
package biz.i20.alridor.bookmark;

import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class AddToBookmarksMapper<T, R> implements Function<EntityResponse<JsonObject>, EntityWrapper> {
    final EntityWrapper entity;

    AddToBookmarksMapper(EntityWrapper entity) {
        this.entity = entity;
    }

    @Override
    public final EntityWrapper apply(EntityResponse<JsonObject> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return this.entity;
    }
}
