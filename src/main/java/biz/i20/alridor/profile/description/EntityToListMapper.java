/*
 * Turns a loaded entity into its points list by wrapping it in a Profile. ProfileRepository passes
 * the shared instance to MappedCache to derive the points cache from the entity cache.
 */
package biz.i20.alridor.profile.description;

import app.user.model.UserPoints;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.profile.Profile;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EntityToListMapper extends Lambda<List<? extends UserPoints>>
        implements Function1<EntityWrapper, List<? extends UserPoints>> {

    public static final EntityToListMapper instance = new EntityToListMapper();

    EntityToListMapper() {
        super(1);
    }

    @Override
    public List<UserPoints> invoke(EntityWrapper it) {
        return new Profile(it).getPointsList();
    }

}
