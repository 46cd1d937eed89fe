/*
 * Holds a mutable list of entity wrappers together with a filter manager and subjects that carry
 * entity lists and query strings. The constructor copies the input into its own list and pushes
 * that list through entitiesSubject, which as a BehaviorSubject replays it to each later
 * subscriber; the two PublishSubjects deliver only what is emitted after subscription. The getters
 * return the live objects, not copies.
 */
package app.store;

import biz.i20.data.database.wrapper.EntityWrapper;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EntityStore {
    private final List<EntityWrapper> entities;
    private final BehaviorSubject<List<EntityWrapper>> entitiesSubject;
    private final PublishSubject<List<EntityWrapper>> entitiesUpdates;
    private final FilterManager filterManager;
    private final PublishSubject<String> queries;

    public EntityStore() {
        this(null, 1, null);
    }

    public EntityStore(List<EntityWrapper> list) {
        Intrinsics.checkNotNullParameter(list, "inputEntities");
        this.filterManager = new FilterManager();
        this.entities = new ArrayList();
        BehaviorSubject<List<EntityWrapper>> behaviorSubject = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(behaviorSubject, "BehaviorSubject.create()");
        this.entitiesSubject = behaviorSubject;
        PublishSubject<List<EntityWrapper>> publishSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(publishSubject, "PublishSubject.create()");
        this.entitiesUpdates = publishSubject;
        PublishSubject<String> querySubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(querySubject, "PublishSubject.create()");
        this.queries = querySubject;
        this.entities.addAll(list);
        // The emitted value is the store's own list instance, so later changes to entities show
        // through it.
        this.entitiesSubject.onNext(this.entities);
    }

    /**
     * Bit 1 of mask replaces list with a new empty ArrayList.
     */
    public EntityStore(List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList() : list);
    }

    public final List<EntityWrapper> getEntities() {
        return this.entities;
    }

    public final BehaviorSubject<List<EntityWrapper>> getEntitiesSubject() {
        return this.entitiesSubject;
    }

    public final FilterManager getFilterManager() {
        return this.filterManager;
    }

    public final PublishSubject<List<EntityWrapper>> getEntitiesUpdates() {
        return this.entitiesUpdates;
    }

    public final PublishSubject<String> getQueries() {
        return this.queries;
    }
}
