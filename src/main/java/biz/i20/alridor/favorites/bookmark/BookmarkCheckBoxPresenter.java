/*
 * Keeps a checkbox in step with the bookmark state of one entity, identified by type and id. bind
 * hides the box unless the parent allows bookmarking that type, sets it from the cached state in
 * UserTagManager, then asks the server for the current status and stores and shows the answer.
 * User toggles reach applyBookmarkChange, which writes through BookmarkRepository and bubbles a
 * BOOKMARKED update event to the parent. Matching events that arrive through onFavoriteEvent
 * trigger a refresh.
 */
package biz.i20.alridor.favorites.bookmark;

import android.widget.CompoundButton;

import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.collection.flow.FlaggedEntityFilter;
import biz.i20.alridor.bookmark.BookmarkPolicy;
import biz.i20.alridor.bookmark.BookmarkRepository;
import biz.i20.alridor.bookmark.StatusResponse;
import biz.i20.alridor.session.UserTagManager;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.event.factory.EventFactory;
import biz.i20.data.database.wrapper.EntityWrapper;

import app.tracking.DisposableTracker;
import app.tracking.Trackable;
import app.ui.text.ViewExtensionsKt;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * This class handles synchronization of a checkbox control
 * for a favorite/bookmark within a parent component.
 */
public final class BookmarkCheckBoxPresenter implements Trackable {
    /**
     * Holds every subscription this presenter registers; the Trackable methods forward to it.
     */
    private final DisposableTracker subscriptions = new DisposableTracker();

    private final ViewComponentBase parentComponent;

    private final UserTagManager favoriteStore;

    private final BookmarkRepository favoriteActions;

    private final String entityType;

    private final int entityId;

    /**
     * Null until bind; refreshCheckState and unbind check for null first, so calls made before
     * bind leave the view alone.
     */
    private CompoundButton checkBox;

    /**
     * Caches BookmarkPolicy.canBookmark for the parent and type; it is computed on the first
     * isBookmarked call.
     */
    private final Lazy isBookmarkedLazy;

    private final CompoundButton.OnCheckedChangeListener checkedListener;

    private final Disposable observeBookmarkStatus() {
        // The server response is reduced to its data field, cast to StatusResponse and delivered
        // on the Android main thread, because the result updates the checkbox.
        Single<StatusResponse> disposable = ZalveroApiManager.Companion.getInstance().checkBookmark(entityType, entityId)
                .map(new FunctionAdapter(ResponseDataAccessor.DATA_GETTER))
                .observeOn(AndroidSchedulers.mainThread());

        // Failures are only logged through Timber, so the checkbox keeps the state it was given
        // from the cache.
        return disposable.subscribe(new ConsumerAdapter(status -> {
                    applyBookmarkResult((StatusResponse) status);
                    return Unit.INSTANCE;
                }),
                new ConsumerAdapter(ErrorLogger.INSTANCE));
    }

    private final void applyBookmarkResult(StatusResponse status) {
        // The server status overwrites the cached flag, and the view is then refreshed from that
        // cache.
        favoriteStore.setBookmarked(entityId, entityType, status.getStatus());
        refreshCheckState();
    }

    /**
     * Store a favorite state change and notify the parent component.
     */
    private void applyBookmarkChange(boolean newState) {
        // The flag is written through the repository first, then the parent is told through an
        // update event naming the BOOKMARKED field.
        favoriteActions.setFlag(entityType, entityId, newState);
        // A confirmation is shown only when a bookmark is set, not when one is cleared.
        if (newState) {
            AlertManager.INSTANCE.showBookmarkedMessage();
        }
        Event eventObj = EventFactory.instance.typedEntityUpdated(entityId, entityType, CollectionsKt.listOf("BOOKMARKED"));
        parentComponent.bubbleEvent(eventObj);
    }

    /**
     * Synchronize the checkbox state with the stored bookmark state.
     */
    private void refreshCheckState() {
        if (checkBox != null) {
            // The listener is removed while setChecked runs, because setChecked fires
            // OnCheckedChangeListener and would otherwise send this programmatic state back
            // through applyBookmarkChange as if the user had changed it.
            checkBox.setOnCheckedChangeListener(null);
        }
        if (checkBox != null) {
            checkBox.setChecked(favoriteStore.isBookmarked(entityId, entityType));
        }
        if (checkBox != null) {
            checkBox.setOnCheckedChangeListener(checkedListener);
        }
    }

    /**
     * Return mappings for all disposables
     */
    @Override
    public Map<String, Disposable> getSubscriptions() {
        return this.subscriptions.getSubscriptions();
    }

    /**
     * Reports the cached canBookmark result for the parent and type; bind uses it to show or hide
     * the checkbox.
     */
    public final boolean isBookmarked() {
        return (Boolean) this.isBookmarkedLazy.getValue();
    }

    /**
     * Return a composite subscription.
     */
    @Override
    public CompositeDisposable getDisposables() {
        return this.subscriptions.getDisposables();
    }

    /**
     * Register a disposable with this presenter.
     *
     * @param disposable disposable to register
     */
    @Override
    public Disposable connect(Disposable disposable) {
        subscriptions.connect(disposable);
        return disposable;
    }

    /**
     * Replace a tagged subscription in this container.
     *
     * @param subscriptionTag tag of the subscription
     * @param disposable new subscription
     */
    @Override
    public Disposable replaceTagged(String subscriptionTag, Disposable disposable) {
        subscriptions.replaceTagged(subscriptionTag, disposable);
        return disposable;
    }

    /**
     * Register a disposable.
     *
     * @param disposable subscription to register
     */
    @Override
    public Disposable addDisposable(Disposable disposable) {
        subscriptions.addDisposable(disposable);
        return disposable;
    }

    /**
     * Create a presenter for an entity.
     */
    public BookmarkCheckBoxPresenter(ViewComponentBase parentComponent, EntityWrapper entity) {
        // Delegates with the entity's type and id.
        this(parentComponent, entity.getEntityType(), entity.getEntityId());
    }

    /**
     * Create a presenter for an entity type and id.
     */
    public BookmarkCheckBoxPresenter(ViewComponentBase parentComponent, String entityType, int entityId) {
        this.parentComponent = parentComponent;
        this.entityType = entityType;
        this.entityId = entityId;
        this.favoriteStore = UserTagManager.Companion.getInstance();
        this.favoriteActions = new BookmarkRepository(parentComponent);
        // Deferred, so canBookmark runs at most once, on first use.
        this.isBookmarkedLazy = LazyKt.lazy(() -> BookmarkPolicy.INSTANCE.canBookmark(this.parentComponent, this.entityType));

        // Each check change that reaches the listener goes to applyBookmarkChange; the button
        // argument is ignored.
        this.checkedListener = (buttonView, isChecked) -> BookmarkCheckBoxPresenter.this.applyBookmarkChange(isChecked);
    }

    /**
     * Bind the presenter to a checkbox.
     */
    public final void bind(CompoundButton cb) {
        checkBox = cb;
        // Visibility is set before the state sync, so a hidden checkbox still has its state set
        // and still starts the server request.
        ViewExtensionsKt.setVisibleOrGone(cb, this.isBookmarked());
        refreshCheckState();
        // The request's disposable is registered so it is disposed together with the presenter's
        // other subscriptions.
        connect(observeBookmarkStatus());
    }

    /**
     * Handle bookmark-related events by refreshing the UI.
     */
    public void onFavoriteEvent(Event eventObject) {
        Object payload = eventObject.getPayload();
        // Only events whose payload is a FlaggedEntityFilter that matches this id and type and
        // carries the BOOKMARKED flag cause a refresh; all others are ignored.
        FlaggedEntityFilter filter = payload instanceof FlaggedEntityFilter ? (FlaggedEntityFilter) payload : null;
        if (filter != null &&
                filter.matchesType(entityId, entityType) &&
                filter.getFlags().contains("BOOKMARKED")) {
            refreshCheckState();
        }
    }

    /**
     * Register the checked-change listener on the bound checkbox again.
     */
    public final void unbind() {
        if (checkBox != null) {
            checkBox.setOnCheckedChangeListener(checkedListener);
        }
    }

    /**
     * Release resources for a tag
     */
    @Override
    public void disposeTag(String subscriptionTag) {
        subscriptions.disposeTag(subscriptionTag);
    }
}
