/*
 * Pushes a list of loyalty items to the server through the shared API manager, as entities typed
 * "loyalty" and authored by the given user id. sync splits the items into flagged, edited saved,
 * and temporary groups. Deletes run first, edits start once they complete, and creates run last,
 * all chained into one Single. Create and edit responses are parsed into Contributor records, and
 * the result lists the ids that should exist after the sync. A failing request fails the whole
 * Single, and later stages do not run.
 */
package biz.i20.alridor.loyalty.createmodule.model;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.Contributor;
import biz.i20.data.database.model.Profile;

import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LoyaltySyncer {
  private final ZalveroApiManager api;
  private final int userId;

  public LoyaltySyncer(int userId) {
    this.userId = userId;
    this.api = ZalveroApiManager.Companion.getInstance();
  }

  private final List<LoyaltyItem> filterToDelete(List<LoyaltyItem> items) {
    List<LoyaltyItem> result = new ArrayList<>();

		for (LoyaltyItem item : items) {
			if (item.isToDelete()) {
				result.add(item);
			}
		}

		return result;
  }

  private final List<LoyaltyItem> filterTemporary(List<LoyaltyItem> items) {
    List<LoyaltyItem> result = new ArrayList<>();

		for (LoyaltyItem item : items) {
			if (item.isTemporary()) {
				result.add(item);
			}
		}

		return result;
  }

  /**
   * A saved item counts as changed when its current value differs from its initial value.
   * Temporary items are excluded because they go through create instead.
   */
  private final List<LoyaltyItem> filterChanged(List<LoyaltyItem> items) {
    List<LoyaltyItem> saved = new ArrayList<>();

    for (LoyaltyItem item : items) {
      if (!item.isTemporary()) {
        saved.add(item);
      }
    }

    List<LoyaltyItem> result = new ArrayList<>();

    for (LoyaltyItem item : saved) {
      if (!Intrinsics.areEqual(item.getInitialValue(), item.getCurrentValue())) {
        result.add(item);
      }
    }

    return result;
  }

  private final Single<List<Integer>> createLoyalties(List<LoyaltyItem> items) {
    // flatMapSingle issues one create request per item and may interleave them, so the collected
    // responses and the ids built from them need not follow input order. An empty list emits an
    // empty id list without any request.
    Single<List<Integer>> ids = Observable.fromIterable(items).flatMapSingle(new Function<LoyaltyItem, SingleSource<? extends JsonObject>>() {
      @Override
      public final SingleSource<? extends JsonObject> apply(LoyaltyItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return api.createEntity("loyalty", toJson(it));
      }
    }).toList().map(new Function<List<JsonObject>, List<Integer>>() {
      @Override
      public final List<Integer> apply(List<JsonObject> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        List<Contributor> loyalties = parseResponse(it);
        List<Integer> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(loyalties, 10));
        for (Contributor loyalty : loyalties) {
          result.add(loyalty.getId());
        }
        return result;
      }
    });
    Intrinsics.checkNotNullExpressionValue(ids, "Observable.fromIterable(\u2026se(it).map(Contributor::id) }");
    return ids;
  }

  private final Single<List<Integer>> updateLoyalties(List<LoyaltyItem> items) {
    Single<List<Integer>> ids = Observable.fromIterable(items).flatMapSingle(new Function<LoyaltyItem, SingleSource<? extends JsonObject>>() {
      @Override
      public final SingleSource<? extends JsonObject> apply(LoyaltyItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Each edit addresses the existing server id, and the body carries that id as well, since
        // toJson keeps positive ids.
        return api.editEntity("loyalty", it.getId(), toJson(it));
      }
    }).toList().map(new Function<List<JsonObject>, List<Integer>>() {
      @Override
      public final List<Integer> apply(List<JsonObject> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        List<Contributor> loyalties = parseResponse(it);
        List<Integer> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(loyalties, 10));
        for (Contributor loyalty : loyalties) {
          result.add(loyalty.getId());
        }
        return result;
      }
    });
    Intrinsics.checkNotNullExpressionValue(ids, "Observable.fromIterable(\u2026se(it).map(Contributor::id) }");
    return ids;
  }

  private final Completable deleteLoyalties(List<LoyaltyItem> items) {
    // ignoreElements discards each delete's result; the Completable completes only after every
    // delete has succeeded, and it errors on the first failure.
    Completable done = Observable.fromIterable(items).flatMapSingle(new Function<LoyaltyItem, SingleSource<?>>() {
      @Override
      public final SingleSource<?> apply(LoyaltyItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return api.deleteEntity("loyalty", it.getId());
      }
    }).ignoreElements();
    Intrinsics.checkNotNullExpressionValue(done, "Observable.fromIterable(\u2026        .ignoreElements()");
    return done;
  }

  private final List<Contributor> parseResponse(List<JsonObject> response) {
    // Imports the raw JSON responses as records of type "loyalty" and wraps each in a Contributor,
    // keeping the importer's order.
    Iterable<Profile> records = EntityImporter.importEntities(EntityImporter.Companion.getInstance(), response,
        "loyalty", false, 4, null);
    List<Contributor> loyalties = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(records, 10));
    for (Profile record : records) {
      loyalties.add(new Contributor(new EntityWrapper(record)));
    }
    return loyalties;
  }

  private final JsonObject toJson(LoyaltyItem item) {
    JsonObject jsonObject = new JsonObject();
    // Positive ids are sent as numbers; zero or negative ids become JSON null, which is how an
    // unsaved item goes out on create.
    jsonObject.addProperty("id", (item.getId() > 0) ? (Number) item.getId() : null);
    // Both the code and the name fields get the edited value rather than the stored unique code,
    // so a temporary "temp_N" code never reaches the server.
    jsonObject.addProperty("uniqueCode", item.getCurrentValue());
    jsonObject.addProperty("name", item.getCurrentValue());
    jsonObject.addProperty("author", this.userId);
    return jsonObject;
  }

  @NotNull
  public final Single<List<Integer>> sync(@NotNull List<LoyaltyItem> loyalties) {
    Intrinsics.checkNotNullParameter(loyalties, "loyalties");
    List<Integer> allIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(loyalties, 10));

    for (LoyaltyItem item : loyalties) {
      allIds.add(item.getId());
    }

    List<Integer> savedIds = new ArrayList<>();

    for (Integer id : allIds) {
      if (id.intValue() > 0) {
        savedIds.add(id);
      }
    }

    // This list becomes the result: the positive (saved) ids, minus deleted ones, plus created
    // ones appended at the end. Example: id 5 is flagged, id 7 is edited, and one item is
    // temporary. Saved [5, 7] becomes [7], and a create returning 12 gives [7, 12].
    final List<Integer> remainingIds = new ArrayList<>(savedIds);
    List<LoyaltyItem> deleteEntities = this.filterToDelete(loyalties);
    final List<LoyaltyItem> changed = this.filterChanged(loyalties);
    final List<LoyaltyItem> temporary = this.filterTemporary(loyalties);
    List<Integer> deleteIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(deleteEntities, 10));

		for (LoyaltyItem item : deleteEntities) {
			deleteIds.add(item.getId());
		}

    remainingIds.removeAll(deleteIds);
    // andThen subscribes to the update chain only after all deletes complete, and creates start
    // only after all edits return. The edited ids are not merged because remainingIds already
    // holds them.
    Single<List<Integer>> result = this.deleteLoyalties(deleteEntities).andThen(this.updateLoyalties(changed).flatMap(new Function<List<Integer>, SingleSource<List<Integer>>>() {
      @Override
      public final SingleSource<List<Integer>> apply(@NotNull List<Integer> editedIds) {
        Intrinsics.checkNotNullParameter(editedIds, "editedIds");
        return createLoyalties(temporary).map(new Function<List<Integer>, List<Integer>>() {
          @Override
          public final List<Integer> apply(@NotNull List<Integer> createdIds) {
            Intrinsics.checkNotNullParameter(createdIds, "createdIds");
            remainingIds.addAll(createdIds);
            // distinct drops repeats and keeps the order of first occurrence.
            return CollectionsKt.distinct(remainingIds);
          }
        });
      }
    }));
    Intrinsics.checkNotNullExpressionValue(result, "deleteLoyalties(entities\u2026()\n          }\n        })");
    return result;
  }
}
