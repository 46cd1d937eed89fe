/*
 * Turns a polls response into entity wrappers: the raw polls are imported as "poll" entities
 * through the app's EntityImporter, and each imported entity is wrapped in order.
 */
package biz.i20.alridor.poll.result;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.broadcast.model.PollsResponse;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

final class VotedPollsLoader<T, R> implements Function<PollsResponse, List<? extends EntityWrapper>> {

    public static final VotedPollsLoader INSTANCE = new VotedPollsLoader();

    VotedPollsLoader() {
    }

    @Override
    public final List<EntityWrapper> apply(PollsResponse it) {
        List pollsList = it.getPolls();

        EntityImporter instance = EntityImporter.Companion.getAppInstance();
        String str = "poll";
        Iterable entities;
        Iterator iterator;

        // 4 marks the argument left at its default
        entities = EntityImporter.importEntities(instance, pollsList, str, false, 4, (Object) null);
        Iterable source = entities;
        // The list is pre-sized to the source's size when that is a Collection, otherwise to 10;
        // for example, 3 imported polls give a capacity of 3.
        List wrappers = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
        iterator = source.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            // Each imported entity is cast to Profile, so any other type throws
            // ClassCastException.
            Profile entity = (Profile) item;
            Object wrapper = new EntityWrapper(entity);
            wrappers.add(wrapper);
        }
        // The order follows the importer's iteration, and an empty import returns an empty list.
        return wrappers;
    }
}
