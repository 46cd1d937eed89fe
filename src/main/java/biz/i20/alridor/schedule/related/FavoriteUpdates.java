/*
 * Single shared hub of two RxJava BehaviorSubjects: publish relays an entity whose favourite
 * status changed, and triggerUpdate emits a refresh signal. Observers receive hide() views, so
 * they cannot push values, and each new subscriber first gets the latest value, if any.
 */
package biz.i20.alridor.schedule.related;

import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;

public final class FavoriteUpdates {
    public static final FavoriteUpdates INSTANCE;
    private static final BehaviorSubject<Unit> favoriteUpdaterTrigger;
    private static final BehaviorSubject<EntityWrapper> onEventFavoriteStatusChanged;

    public final void publish(EntityWrapper event) {
        onEventFavoriteStatusChanged.onNext(event);
    }

    public final Observable<EntityWrapper> observeFavoriteStatus() {
        return onEventFavoriteStatusChanged.hide();
    }

    public final Observable<Unit> observeUpdaterTrigger() {
        return favoriteUpdaterTrigger.hide();
    }

    public final void triggerUpdate() {
        favoriteUpdaterTrigger.onNext(Unit.INSTANCE);
    }

    private FavoriteUpdates() {
    }

    static {
        FavoriteUpdates instance = new FavoriteUpdates();
        INSTANCE = instance;
        BehaviorSubject<Unit> trigger = BehaviorSubject.create();
        favoriteUpdaterTrigger = trigger;
        BehaviorSubject<EntityWrapper> statusChanges = BehaviorSubject.create();
        onEventFavoriteStatusChanged = statusChanges;
        // Both subjects must exist before this call; it seeds the trigger, so every subscriber
        // gets a value at once.
        instance.triggerUpdate();
    }
}
