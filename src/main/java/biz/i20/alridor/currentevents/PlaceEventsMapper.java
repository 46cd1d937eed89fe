/*
 * Turns the active-broadcasts response into a map from act id to the event now running in that
 * broadcast's room. Rooms are looked up as places in the local Realm-backed store. Each place's
 * events are scanned for one whose UTC start and end enclose the current time. Acts whose room has
 * no such event are left out of the map.
 */
package biz.i20.alridor.currentevents;

import biz.i20.alridor.broadcast.model.ActiveBroadcast;
import biz.i20.alridor.broadcast.model.ActiveBroadcastsResponse;
import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

import app.access.RealmEntityStore;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

import retrofit2.Response;

final class PlaceEventsMapper<T, R> implements Function<Response<ActiveBroadcastsResponse>, Map<Integer, ? extends EntityWrapper>> {
  public static final PlaceEventsMapper instance = new PlaceEventsMapper();

  /** Maps the act id of every active broadcast to the event that currently runs in its room. */
  @Override
  public final Map<Integer, EntityWrapper> apply(Response<ActiveBroadcastsResponse> it) {
    Object data = it.body();
    // A response without a body throws here, and the error reaches RefreshMapper as a failed load.
    Objects.requireNonNull(data);
    List<ActiveBroadcast> activeBroadcasts = ((ActiveBroadcastsResponse)data).getData();
    Map eventsByAct;
    // With no active broadcasts the store lookup is skipped and the result is an empty map.
    if (activeBroadcasts.isEmpty()) {
      eventsByAct = MapsKt.emptyMap();
    } else {
      Collection<Integer> rooms = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activeBroadcasts, 10));
      Iterator<ActiveBroadcast> broadcastIterator = activeBroadcasts.iterator();
      while (broadcastIterator.hasNext()) {
        rooms.add(broadcastIterator.next().getRoomId());
      }

      Iterable places = RealmEntityStore.Companion.getRealmHolder().findAllMappedByTypeAndIds("place", rooms);
      // Sized from the place count with a floor of 16, so the map need not grow while it fills.
      int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(places, 10)), 16);
      // LinkedHashMap keeps the store's order, and a later place with the same key replaces an
      // earlier one.
      Map placesByKey = new LinkedHashMap(capacity);
      for (Object place : places) {
        placesByKey.put(((EntityWrapper) place).getVersion(), place);
      }

      ArrayList pairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(activeBroadcasts, 10));
      for (ActiveBroadcast broadcast : activeBroadcasts) {
        EntityWrapper placeWrapper = (EntityWrapper) placesByKey.get(broadcast.getRoomId());
        Object currentEvent = null;
        if (placeWrapper != null) {
          Iterator<EntityWrapper> events = placeWrapper.getList("event").iterator();
          while (events.hasNext()) {
            EntityWrapper candidate = events.next();
            EntityWrapper event = candidate;
            long startSeconds = event.getLong("dateStart");
            ZoneOffset utc = ZoneOffset.UTC;
            LocalDateTime start = LocalDateTime.ofEpochSecond(startSeconds, 0, utc);
            LocalDateTime end = LocalDateTime.ofEpochSecond(event.getLong("dateEnd"), 0, utc);
            // now is read again for each event, so it can move slightly between checks in a long
            // list.
            LocalDateTime now = LocalDateTime.now(utc);
            // Both bounds are exclusive: an event from 100 to 200 seconds matches at 150 but not
            // at exactly 100 or 200, and the first matching event in the list wins.
            if (now.isAfter(start) && now.isBefore(end)) {
              currentEvent = candidate;
              break;
            }
          }
        }
        // An act with no place or no running event still gets a pair here, with a null second
        // value.
        pairs.add(TuplesKt.to(broadcast.getActId(), currentEvent));
      }

      Collection pairsWithEvent = new ArrayList();
      Iterator pairIterator = pairs.iterator();
      while (pairIterator.hasNext()) {
        Object pair = pairIterator.next();
        if (((Pair) pair).getSecond() != null) {
          pairsWithEvent.add(pair);
        }
      }
      // Only pairs with an event remain; if two broadcasts share an act id, toMap keeps the later
      // pair.
      eventsByAct = MapsKt.toMap(pairsWithEvent);
    }

    return eventsByAct;
  }
}
