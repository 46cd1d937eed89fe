/*
 * Filter with settings type "private" that narrows entities to those tied to one user id, read
 * from CollectionDefaults.getCount whenever it is needed. When the result mapper identifies the
 * list as users, only the entity with that id is kept. Otherwise an entity is kept when it has a
 * "user" link to that id.
 */
package biz.i20.data.database.filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import media.types.TypeMatcher;
import app.access.FilterDefaults.CollectionDefaults;
import app.access.FilterDefaults.ResultMapperDefaults;
import biz.i20.data.database.model.FilterSettings;
import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.collections.CollectionsKt;

public final class PrivateFilter extends Filter {
    public PrivateFilter(FilterSettings filterSettings) {
        super(filterSettings, "private");
    }

    /**
     * Linear scan for the first entity whose id equals the current user id; it yields null when
     * none matches, which filterEntities turns into an empty list through listOfNotNull.
     */
    private final EntityWrapper findUserEntity(Collection<EntityWrapper> collection) {
        Object obj;
        Iterator<EntityWrapper> it = collection.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((EntityWrapper) obj).getId() == ((Number) CollectionDefaults.INSTANCE.getCount().invoke()).intValue()) {
                break;
            }
        }
        return (EntityWrapper) obj;
    }

    @Override
    public List<EntityWrapper> filterEntities(List<EntityWrapper> entities) {
        boolean isUserList;
        // A null matcher counts as not a user list, so the link check below is used.
        TypeMatcher typeMatcher = (TypeMatcher) ResultMapperDefaults.INSTANCE.getMapper().invoke(entities);
        if (typeMatcher != null) {
            isUserList = typeMatcher.matches("user");
        } else {
            isUserList = false;
        }
        if (isUserList) {
            // For example, a user list holding ids 2, 7 and 9 with current id 7 becomes [entity
            // 7]; with current id 4 it becomes empty.
            return CollectionsKt.listOfNotNull(findUserEntity(entities));
        }
        Collection<EntityWrapper> result = new ArrayList<>();
        for (EntityWrapper entity : entities) {
            // The user id is read again for each entity instead of once per call.
            if (entity.hasLinkOfTypeWithId("user", ((Number) CollectionDefaults.INSTANCE.getCount().invoke()).intValue())) {
                result.add(entity);
            }
        }
        return (List) result;
    }
}
