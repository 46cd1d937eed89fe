package biz.i20.alridor.ui.groups.picker;

import app.access.RealmEntityStore;

import biz.i20.alridor.search2.SearchEngine;
import biz.i20.alridor.search2.SearchFilter;
import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * The group search of the group picker: every group entity stored locally, narrowed by the
 * filters dispatched to it (the name filter of the search field).
 */
public final class GroupSelectionStore extends SearchEngine<Unit, List<EntityWrapper>> {

    public GroupSelectionStore() {
        // The search takes no input, so it runs once with the Unit parameters.
        setParameters(Unit.INSTANCE);
    }

    @Override
    public Single<List<EntityWrapper>> rawSearch(Unit parameters) {
        return Single.fromCallable(() -> RealmEntityStore.Companion.findEntities("group", null, Collections.emptyList()));
    }

    /** A filter with the same id replaces the one before it. */
    public void dispatch(SearchFilter<List<EntityWrapper>> filter) {
        addFilter(filter);
    }

    public Observable<Unit> searchStarted() {
        return onSearchStarted();
    }
}
