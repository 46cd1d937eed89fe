/*
 * Builds leaderboard tabs from point transactions fetched from the server. getTopRanking fetches
 * every user's totals, stores any user not yet in the Realm store, turns the response into
 * TransactionRecords, filters them by category, and then buildRankings splits them per category.
 * For each category, buildCategoryRanking sums points per user, sorts by score, cuts to the top
 * count and numbers the places. getPointsByPage instead imports one page of point entities from
 * another endpoint and returns them without ranking. The class keeps no fields of its own; the
 * only shared state is the Realm store.
 */
package biz.i20.alridor.leaderboard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.component.rating.RatingFilter;
import biz.i20.alridor.broadcast.model.PointsResponse;
import biz.i20.alridor.settings.model.UserPointsSettings;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.network.ListResponse;
import biz.i20.alridor.componentdsl.NetworkExtensionsKt;

import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.profile.LeaderRecord;
import biz.i20.data.database.profile.TransactionRecord;

import app.access.RealmEntityStore;

import com.google.gson.JsonObject;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class PointsRanking {

    /**
     * Builds one tab. For example, records (user 7, 10), (user 3, 5) and (user 7, 4) give totals
     * 7→14 and 3→5, which sort to user 7 then user 3.
     */
    private final LeaderBoardTab buildCategoryRanking(UserPointsSettings.UserPointsCategory category,
            List<TransactionRecord> entities, Integer top) {
        // group the point entries by user
        Map<Integer, List<TransactionRecord>> groupedEntities = new LinkedHashMap<>();
        // The LinkedHashMap keeps users in the order they first appear; because sortedWith is
        // stable, users with equal totals stay in that order.
        Iterator<TransactionRecord> iterator = entities.iterator();
        while (iterator.hasNext()) {
            TransactionRecord record = iterator.next();
            Integer userId = record.getUserId();
            List<TransactionRecord> group = groupedEntities.get(userId);
            if (group == null) {
                group = new ArrayList<>();
                groupedEntities.put(userId, group);
            }
            group.add(record);
        }
        // total points per user
        Map<Integer, Integer> sumGroupedEntities = new LinkedHashMap<>(MapsKt.mapCapacity(groupedEntities.size()));
        for (Map.Entry<Integer, List<TransactionRecord>> entry : groupedEntities.entrySet()) {
            Integer key = entry.getKey();
            int sum = 0;
            for (TransactionRecord record : entry.getValue()) {
                sum += record.getPoints();
            }
            sumGroupedEntities.put(key, sum);
        }
        Collection<LeaderRecord> collection = new ArrayList<>(sumGroupedEntities.size());
        for (Map.Entry<Integer, Integer> entry : sumGroupedEntities.entrySet()) {
            collection.add(LeaderRecord.FACTORY.create(entry.getKey().intValue(), entry.getValue().intValue()));
        }
        List<LeaderRecord> records = CollectionsKt.sortedWith(collection, new PointsDescComparator<>());
        // A null top keeps every user, and a top larger than the list keeps all of them; Kotlin's
        // take throws IllegalArgumentException for a negative count.
        if (top != null) {
            records = CollectionsKt.take(records, top);
        }
        // Places are numbered after the cut, so only the kept records get one.
        assignPlaces(records);
        return new LeaderBoardTab(category, records);
    }

    /**
     * Writes only when no "user" entity with this id is found, so a user already stored is not
     * overwritten by the response data.
     */
    private final void storeUserIfAbsent(PointsResponse.UserInfo user) {
        RealmEntityStore store = RealmEntityStore.INSTANCE;
        if (store.getRealmHolder().findMappedByTypeAndId("user", user.getId()) == null) {
            store.executeInRealm(new UserStorer(user));
        }
    }

    private final List<LeaderBoardTab> buildRankings(List<TransactionRecord> points, Integer top,
            List<UserPointsSettings.UserPointsCategory> categories) {
        // Filtering runs once on all points, before they are split by category.
        Iterable filteredPoints = RatingFilter.INSTANCE.filterEntities(points);
        List<LeaderBoardTab> rankings;
        // With no categories there are no tabs, even when points exist.
        if (categories.isEmpty()) {
            rankings = CollectionsKt.emptyList();
        } else if (categories.size() == 1) {
            // With a single category, every filtered record goes to it without its tid being
            // compared.
            rankings = CollectionsKt.listOf(buildCategoryRanking(categories.get(0), CollectionsKt.toList(filteredPoints), top));
        } else {
            // The tabs follow the order in which each tid first appears in the filtered points,
            // not the order of categories, and a category with no points gets no tab. If no
            // category matches a tid, checkNotNull throws NullPointerException and the whole call
            // fails.
            Map<Integer, List<TransactionRecord>> pointsByCategory = new LinkedHashMap<>();
            for (Object element : filteredPoints) {
                TransactionRecord record = (TransactionRecord) element;
                Integer categoryId = record.getTid();
                List<TransactionRecord> group = pointsByCategory.get(categoryId);
                if (group == null) {
                    group = new ArrayList<>();
                    pointsByCategory.put(categoryId, group);
                }
                group.add(record);
            }
            Map<UserPointsSettings.UserPointsCategory, List<TransactionRecord>> categoryPoints =
                    new LinkedHashMap<>(MapsKt.mapCapacity(pointsByCategory.size()));
            for (Map.Entry<Integer, List<TransactionRecord>> entry : pointsByCategory.entrySet()) {
                // Linear search over categories; the first category with a matching tid wins if tids
                // repeat.
                UserPointsSettings.UserPointsCategory match = null;
                for (UserPointsSettings.UserPointsCategory category : categories) {
                    if (category.getTid() == entry.getKey().intValue()) {
                        match = category;
                        break;
                    }
                }
                // every grouped tid must belong to one of the given categories
                Intrinsics.checkNotNull(match);
                categoryPoints.put(match, entry.getValue());
            }
            rankings = new ArrayList<>(categoryPoints.size());
            for (Map.Entry<UserPointsSettings.UserPointsCategory, List<TransactionRecord>> entry : categoryPoints.entrySet()) {
                rankings.add(buildCategoryRanking(entry.getKey(), entry.getValue(), top));
            }
        }
        return rankings;
    }

    /**
     * Fetches all users' totals, maps network errors to a network exception and converts the
     * response into records on the scheduler given to observeOn.
     */
    private final Single<List<TransactionRecord>> getAllUserPoints() {
        Single single = NetworkExtensionsKt.mapErrorsToNetworkException(
                ((ZalveroApiManager) ZalveroApiManager.Companion.getInstance()).getTotalPoints())
                .observeOn(AndroidSchedulers.mainThread());
        // Function reference to mapToPoints(PointsResponse); the signature string tells that
        // overload apart from the ListResponse one.
        final class TotalPointsMapper extends TypedFunctionReference<List<? extends TransactionRecord>>
                implements Function1<PointsResponse, List<? extends TransactionRecord>> {
            TotalPointsMapper(PointsRanking ranking) {
                super(1, ranking, PointsRanking.class, "mapToPoints",
                        "mapToPoints(Lbiz/i20/alridor/broadcast/model/PointsResponse;)Ljava/util/List;",
                        0);
            }

            @Override
            public final List<TransactionRecord> invoke(PointsResponse response) {
                return ((PointsRanking) receiver).mapToPoints(response);
            }
        }
        TotalPointsMapper mapper = new TotalPointsMapper(this);
        // RxFunctionAdapter lets the Kotlin function reference be passed to Single.map; because it
        // runs after observeOn, the mapping and its Realm writes happen on the Android main
        // thread.
        Single mapped = single.map(new RxFunctionAdapter(mapper));
        return mapped;
    }

    /**
     * Each item is imported as a "points" entity, cast to Profile, wrapped in an EntityWrapper and
     * turned into a TransactionRecord; empty items give an empty list.
     */
    private final List<TransactionRecord> mapToPoints(ListResponse<JsonObject> response) {
        Iterable entities = EntityImporter.importEntities(EntityImporter.Companion.getInstance(),
                response.getItems(), "points", false, 4, null);
        ArrayList<EntityWrapper> wrappers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entities, 10));
        for (Profile profile : (Iterable<Profile>) entities) {
            wrappers.add(new EntityWrapper(profile));
        }
        ArrayList<TransactionRecord> records = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(wrappers, 10));
        for (EntityWrapper wrapper : wrappers) {
            records.add(new TransactionRecord(wrapper));
        }
        return records;
    }

    private final List<TransactionRecord> mapToPoints(PointsResponse response) {
        // Every unknown user is stored first, one executeInRealm call each, before any record is
        // built; the data list is then walked a second time for the conversion.
        Iterator<PointsResponse.UserPoints> iterator = response.getData().iterator();
        while (iterator.hasNext()) {
            storeUserIfAbsent(iterator.next().getUserInfo());
        }
        Iterable data = response.getData();
        ArrayList wrappers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
        for (PointsResponse.UserPoints userPoints : (Iterable<PointsResponse.UserPoints>) data) {
            // toRealm's result is later treated as an EntityWrapper.
            wrappers.add(userPoints.toRealm());
        }
        ArrayList<TransactionRecord> records = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(wrappers, 10));
        for (EntityWrapper wrapper : (ArrayList<EntityWrapper>) wrappers) {
            records.add(new TransactionRecord(wrapper));
        }
        return records;
    }

    // users with equal scores share a place; the next different score moves one place down
    private final void assignPlaces(List<LeaderRecord> list) {
        // An empty list leaves oldScore at 0 and the loop body never runs, so nothing is written.
        int oldScore = 0;
        LeaderRecord first = CollectionsKt.getOrNull(list, 0);
        int place = 1;
        if (first != null) {
            EntityWrapper userEntity = first.getEntity();
            // The first record's place is written only when its entity is non-null.
            if (userEntity != null) {
                userEntity.put("place", 1);
            }
        }
        if (first != null) {
            oldScore = first.getScore();
        }
        // For example, scores 50, 50, 40, 40 and 30 get places 1, 1, 2, 2 and 3.
        for (LeaderRecord record : CollectionsKt.drop(list, 1)) {
            int score = record.getScore();
            if (score != oldScore) {
                place++;
            }
            record.getEntity().put("place", place);
            oldScore = score;
        }
    }

    public final Single<List<LeaderBoardTab>> getTopRanking(Integer top, List<UserPointsSettings.UserPointsCategory> categories) {
        // The filter runs before buildRankings, so every grouped tid should match a given
        // category when the check there runs.
        Single single = getAllUserPoints().map(new CategoryFilter<>(categories)).map(new Function() {
            // Receives the list after CategoryFilter has run, so only records in the requested
            // categories are grouped.
            public final List<LeaderBoardTab> apply(List<TransactionRecord> allPoints) {
                return buildRankings(allPoints, top, categories);
            }

            @Override
            public Object apply(Object o) {
                return apply((List) o);
            }
        });
        return single;
    }

    public final Single<List<TransactionRecord>> getPointsByPage(int page) {
        // There is no observeOn here, so the mapping runs on whichever thread emits the response.
        Single single = NetworkExtensionsKt.mapErrorsToNetworkException(
                ((ZalveroApiManager) ZalveroApiManager.Companion.getInstance()).getPointsForUser(page));
        final class ListPointsMapper extends TypedFunctionReference<List<? extends TransactionRecord>>
                implements Function1<ListResponse<JsonObject>, List<? extends TransactionRecord>> {
            ListPointsMapper(PointsRanking ranking) {
                super(1, ranking, PointsRanking.class, "mapToPoints",
                        "mapToPoints(Lbiz/i20/alridor/network/response/ListResponse;)Ljava/util/List;", 0);
            }

            @Override
            public final List<TransactionRecord> invoke(ListResponse<JsonObject> response) {
                // Forwards to the ListResponse overload of mapToPoints on the captured
                // PointsRanking.
                return ((PointsRanking) receiver).mapToPoints(response);
            }
        }
        ListPointsMapper mapper = new ListPointsMapper(this);
        Single mapped = single.map(new RxFunctionAdapter(mapper));
        return mapped;
    }
}
