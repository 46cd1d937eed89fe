/*
 * Keeps bookmark state for entities in step between the local UserTagManager and the bookmark API.
 * There are two paths. The FlagSetter overrides tagOf, setLocal and setRemote work on an
 * EntityWrapper and emit that same wrapper after the request. setFlag works on a type and id: it
 * writes locally, then sends a request whose response is imported into a new EntityWrapper. Both
 * paths key their requests by the bookmark_process tag, and setFlag sends a request only when no
 * subscription is registered under that tag.
 */
package biz.i20.alridor.bookmark;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.session.UserTagManager;
import biz.i20.alridor.util.flag.FlagSetter;
import biz.i20.data.database.wrapper.EntityWrapper;
import app.tracking.Trackable;

import io.reactivex.Single;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * Handles saving/removing entity favorites.
 *
 * The local UserTagManager is updated before the API request is made.
 */
public final class BookmarkRepository extends FlagSetter {
    /**
     * Both singletons are fetched once at construction and reused for every request.
     */
    private final ZalveroApiManager bookmarkApi;
    private final UserTagManager entityStore;

    public BookmarkRepository(Trackable rxTrackable) {
        super(rxTrackable);
        Intrinsics.checkNotNullParameter(rxTrackable, "rxTrackable");
        this.bookmarkApi = ZalveroApiManager.Companion.getInstance();
        this.entityStore = UserTagManager.Companion.getInstance();
    }

    /**
     * The tag combines entityType and entityId, so entities of different types never share a tag.
     * tagOf(EntityWrapper) builds the same string, so both paths share one tag per entity.
     */
    public final String getFlagTag(String entityType, int entityId) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        // Example: type event and id 42 give bookmark_process_event_42.
        return "bookmark_process_" + entityType + "_" + entityId;
    }

    private final Single<EntityWrapper> addToBookmarksByKey(String entityType, int entityId) {
        // The response data is imported as a Profile of the given type and wrapped in a new
        // EntityWrapper. The resulting Single is checked non-null before it is returned.
        Single<EntityWrapper> v = this.bookmarkApi.addToBookmarks(entityType, entityId).map(new AddByKeyMapper<>(entityType)).map(EntityObjectWrapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(v, "api.addToBookmarks(entit\u2026.map { EntityObject(it) }");
        return v;
    }

    private final Single<EntityWrapper> removeFromBookmarksByKey(String entityType, int entityId) {
        // Mirrors the add path: even on removal, the emitted entity is re-imported from the
        // response data.
        Single<EntityWrapper> v = this.bookmarkApi.removeFromBookmarks(entityType, entityId).map(new RemoveByKeyMapper<>(entityType)).map(RemovedEntityObjectWrapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(v, "api.removeFromBookmarks(\u2026.map { EntityObject(it) }");
        return v;
    }

    @Override
    public String tagOf(Object model) {
        // The generic overrides cast to EntityWrapper, so any other model type throws
        // ClassCastException.
        return tagOf((EntityWrapper) model);
    }

    @Override
    public Object setLocal(Object model, boolean selection) {
        EntityWrapper entity = (EntityWrapper) model;
        storeBookmark(entity, selection);
        return entity;
    }

    @Override
    public Single setRemote(Object model, boolean selection) {
        return createBookmarkRequest((EntityWrapper) model, selection);
    }

    public String tagOf(EntityWrapper model) {
        Intrinsics.checkNotNullParameter(model, "model");
        return "bookmark_process_" + model.getEntityClass() + "_" + model.getEntityId();
    }

    public EntityWrapper storeBookmark(EntityWrapper model, boolean selection) {
        Intrinsics.checkNotNullParameter(model, "model");
        // Writes only the local store; no request is made here.
        this.entityStore.setBookmarked(model, selection);
        return model;
    }

    public Single<EntityWrapper> createBookmarkRequest(EntityWrapper model, boolean selection) {
        Intrinsics.checkNotNullParameter(model, "model");
        // true selects the add request and false the remove request. Either one emits the given
        // wrapper, not the response data.
        return selection ? addToBookmarksRequest(model) : removeFromBookmarksRequest(model);
    }

    public final void saveFlagLocally(String entityType, int entityId, boolean bookmarked) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        // Same local write as storeBookmark, but keyed by id and type instead of a wrapper.
        this.entityStore.setBookmarked(entityId, entityType, bookmarked);
    }

    public final Single<EntityWrapper> createFlagRequest(String entityType, int entityId, boolean bookmarked) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        // Unlike createBookmarkRequest, both branches emit a wrapper built from the response.
        return bookmarked ? addToBookmarksByKey(entityType, entityId) : removeFromBookmarksByKey(entityType, entityId);
    }

    private final Single<EntityWrapper> addToBookmarksRequest(final EntityWrapper entity) {
        Single<EntityWrapper> v = this.bookmarkApi.addToBookmarks(entity.getEntityClass(), entity.getEntityId()).map(new AddToBookmarksMapper<>(entity));
        Intrinsics.checkNotNullExpressionValue(v, "api.addToBookmarks(entit\u2026)\n        .map { entity }");
        return v;
    }

    private final Single<EntityWrapper> removeFromBookmarksRequest(final EntityWrapper entity) {
        Single<EntityWrapper> v = this.bookmarkApi.removeFromBookmarks(entity.getEntityClass(), entity.getEntityId()).map(new RemoveFromBookmarksMapper<>(entity));
        Intrinsics.checkNotNullExpressionValue(v, "api.removeFromBookmarks(\u2026)\n        .map { entity }");
        return v;
    }

    /**
     * The local store is written before any request is made. It holds bookmarked even if the request later
     * fails or is cancelled.
     */
    public final void setFlag(final String entityType, final int entityId, final boolean bookmarked) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        final String flagTag = getFlagTag(entityType, entityId);
        saveFlagLocally(entityType, entityId, bookmarked);
        Timber.d("Flag with tag " + flagTag + " set to " + bookmarked + " locally");
        // A pending remote request for the same tag is cancelled instead of sending another one.
        if (getSubscriptions().get(flagTag) == null) {
            // doOnSuccess and doOnError run before the subscriber. On failure the tag is disposed
            // here first, and the error then reaches ErrorLogFunction through FunctionConsumer.
            Single<EntityWrapper> request = createFlagRequest(entityType, entityId, bookmarked).doOnSuccess(new FlagSetLogger<>(flagTag, bookmarked)).doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable error) {
                    Timber.d("Failed to set flag with tag " + flagTag + " to " + bookmarked + " remotely");
                    BookmarkRepository.this.disposeTag(flagTag);
                }
            });
            Disposable disposable = request.subscribe(new Consumer<EntityWrapper>() {
                @Override
                public final void accept(EntityWrapper entity) {
                    // A successful request disposes the subscription kept under its tag.
                    BookmarkRepository.this.disposeTag(flagTag);
                }
            }, new FunctionConsumer(ErrorLogFunction.INSTANCE));
            Intrinsics.checkNotNullExpressionValue(disposable, "setFlagRemote(entityType\u2026ispose(tag) }, Timber::e)");
            replaceTagged(flagTag, disposable);
            return;
        }
        // Example: setFlag(event, 42, true) and then setFlag(event, 42, false) before the first
        // reply. If the first subscription is still registered under the tag, the second call
        // disposes it and sends no remove request, and the store ends false.
        disposeTag(flagTag);
        Timber.d("Canceled remote set flag with tag " + flagTag + " to " + bookmarked + " remotely");
    }
}
