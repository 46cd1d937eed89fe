/*
 * Turns one page of user JSON from the server into picker rows, leaving out one user. apply
 * imports the response items as user entities through EntityImporter, keeps each Profile whose
 * position differs from the number given at construction, and wraps each kept profile in an
 * EntityWrapper in the order the importer returned them.
 */
package biz.i20.alridor.eventtext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import biz.i20.alridor.network.ListResponse;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;
import com.google.gson.JsonObject;
import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;

final class UserMapper<T, R> implements Function<ListResponse<JsonObject>, List<? extends EntityWrapper>>
{
    /**
     * Number of the user to leave out; it is final, so one mapper filters the same user on every
     * call.
     */
    final int myUniqueNumber;

    UserMapper(int myUniqueNumber)
    {
        this.myUniqueNumber = myUniqueNumber;
    }

    @Override
    public final List<EntityWrapper> apply(ListResponse<JsonObject> response)
    {
        Iterable importedUsers = (Iterable)EntityImporter.importEntities(EntityImporter.Companion.getAppInstance(), response.getItems(), "user", false, 4, null);
        Collection otherUsers = new ArrayList();

        // leave out the current user
        for(Object item : importedUsers)
        {
            // Drops the profile whose id matches the current user's number, so one cannot pick
            // oneself. (The profile's entity id is getPosition; getId is the store's own key.)
            if(((Profile)item).getPosition() != this.myUniqueNumber)
            {
                otherUsers.add(item);
            }
        }

        // Pre-sized to the number of kept profiles so the list holds one wrapper per profile
        // without growing.
        Collection wrappers = new ArrayList(CollectionsKt.collectionSizeOrDefault(otherUsers, 10));
        Iterator iterator = otherUsers.iterator();

        while(iterator.hasNext())
        {
            Object item = iterator.next();
            EntityWrapper wrapper = new EntityWrapper((Profile)item);
            wrappers.add(wrapper);
        }

        // A response that is empty, or that holds only the excluded user, yields an empty list
        // rather than null.
        return (List)wrappers;
    }
}
