/*
 * Discards the remove-from-bookmarks response and emits the EntityWrapper given at construction.
 * As a result, createBookmarkRequest with selection false yields the caller's own wrapper once the
 * request succeeds.
 */
package biz.i20.alridor.bookmark;

import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class RemoveFromBookmarksMapper<T, R> implements Function<EntityResponse<JsonObject>, EntityWrapper> {
    final EntityWrapper entity;

    RemoveFromBookmarksMapper(EntityWrapper entity) {
        this.entity = entity;
    }

    @Override
    public final EntityWrapper apply(EntityResponse<JsonObject> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return this.entity;
    }
}
