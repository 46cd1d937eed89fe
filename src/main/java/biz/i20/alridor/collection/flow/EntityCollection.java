/*
 * Contract for a reactive entity list. load emits the current list as data arrives, and reload
 * asks for a fresh load. Separate streams report changed entities, deleted entities and load
 * state.
 */
package biz.i20.alridor.collection.flow;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import biz.i20.alridor.collection.component.ViewState;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

public interface EntityCollection {
    void reload();

    media.types.TypeMatcher getProgress();

    Observable<List<EntityWrapper>> observeChanged(Scheduler scheduler);

    /**
     * In the shown implementation the returned stream emits the whole current list after each
     * applied portion, not only the new entities.
     */
    Observable<List<EntityWrapper>> load(Scheduler scheduler);

    List<EntityWrapper> getEntities();

    void removeEntities(SimpleEntityFilter info);

    Observable<List<EntityWrapper>> observeDeleted(Scheduler scheduler);

    void processEntities(FlaggedEntityFilter info);

    Observable<ViewState> observeLoadState();

    boolean hasMore();

    /** Every collection reloads on its refresh signal. */
    default boolean supportsRefresh() {
        return true;
    }
}
