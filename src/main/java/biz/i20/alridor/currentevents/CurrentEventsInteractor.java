/*
 * Produces the list of broadcast states for the screen by pairing each loaded StreamItem with the
 * zalvero event running in its act's room, if there is one. observeEvents zips the two requests
 * into one Result and re-runs that zip through RefreshMapper each time refreshSubject emits.
 * Nothing loads until refresh has been called at least once. A failed load arrives as a failed
 * Result and does not end the stream.
 */
package biz.i20.alridor.currentevents;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.currentevent.model.CurrentEventState;
import biz.i20.alridor.util.AppUtils;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.fire_android.rx.Result;
import biz.i20.fire_android.model.StreamItem;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Combines the broadcasts loaded through the given request factory with the active zalvero
 * broadcasts. Every call to {@link #refresh()} loads both again.
 */
public final class CurrentEventsInteractor {

  private final Function0<Single<List<StreamItem>>> requestFactory;
  /**
   * Emits one Unit per refresh; as a BehaviorSubject it hands its latest value to each new
   * subscriber, so a refresh issued before subscribing still starts a load.
   */
  private final BehaviorSubject<Unit> refreshSubject;

  public CurrentEventsInteractor(Function0<? extends Single<List<StreamItem>>> actRequestFactory) {
    this.requestFactory = (Function0<Single<List<StreamItem>>>) actRequestFactory;
    BehaviorSubject<Unit> subject = BehaviorSubject.create();
    this.refreshSubject = subject;
  }

  private final EntityWrapper placeOf(final EntityWrapper entity) {
    // Gives the first linked place, or null when that list is empty; termOf and userOf work the
    // same way for their own keys.
    return CollectionsKt.firstOrNull(entity.getList("place"));
  }

  private final EntityWrapper termOf(final EntityWrapper entity) {
    return CollectionsKt.firstOrNull(entity.getList("term"));
  }

  private final EntityWrapper userOf(final EntityWrapper entity) {
    return CollectionsKt.firstOrNull(entity.getList("user"));
  }

  public final Observable<Result<List<CurrentEventState>>> observeEvents() {
    // The factory is invoked once per observeEvents call, so each refresh resubscribes to this
    // same Single rather than asking the factory for a new one.
    Observable<List<StreamItem>> firetoRequest = this.requestFactory.invoke().toObservable();
    // The zalvero side is reduced to a map from act id to the event now running in that act's room.
    Observable zalveroRequest = ((ZalveroApiManager) ZalveroApiManager.Companion.getInstance()).getActiveBroadcasts().observeOn(AndroidSchedulers.mainThread()).map(PlaceEventsMapper.instance).toObservable();
    // zip pairs the single emission of each side, so a refresh yields at most one Result, and only
    // after both requests finish; if either fails the zip errors and RefreshMapper turns that into
    // a failure.
    Observable combined = Observable.zip(firetoRequest, zalveroRequest, new BiFunction<List<StreamItem>, Map<Integer, EntityWrapper>, Result<List<CurrentEventState>>>() {
        @Override
        public final Result<List<CurrentEventState>> apply(List<StreamItem> firetoBroadcasts, Map<Integer, EntityWrapper> zalveroBroadcasts) {
          Result.Companion companion = Result.companion;
          Collection states = new ArrayList(CollectionsKt.collectionSizeOrDefault(firetoBroadcasts, 10));

          for (StreamItem item : firetoBroadcasts) {
            EntityWrapper event = zalveroBroadcasts.get(item.getId());
            CurrentEventState state;
            // A row is matched only when the act is live and its id is a key of the zalvero map: a
            // live item 7 with map {7 to e} gets a CurrentEventVm built from e, while a non-live
            // item 7 or an item 8 gets a null current event.
            if (event != null && item.isLive()) {
              EntityWrapper user = CurrentEventsInteractor.this.userOf(event);
              EntityWrapper place = CurrentEventsInteractor.this.placeOf(event);
              EntityWrapper term = CurrentEventsInteractor.this.termOf(event);
              // The on-air flag for every matched row is false.
              boolean isOnlineAvailable = false;

              CurrentEventVm currentEvent = new CurrentEventVm(event, place, term, user, isOnlineAvailable);
              state = new CurrentEventState(item, currentEvent);
            } else {
              state = new CurrentEventState(item, null);
            }
            states.add(state);
          }

          return companion.success((List)states);
        }
      });
    // flatMap subscribes to the combined load for every refresh signal without cancelling earlier
    // ones, so results of overlapping refreshes can arrive in either order.
    Observable result = this.refreshSubject.flatMap(new RefreshMapper(combined));
    return result;
  }

  public final void refresh() {
    // Pushes one signal that starts a new load for subscribers of observeEvents.
    this.refreshSubject.onNext(Unit.INSTANCE);
  }
}
