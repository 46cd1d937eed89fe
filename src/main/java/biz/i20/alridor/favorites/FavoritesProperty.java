/*
 * Kotlin property reference to UserFavorites.favorites, shared through INSTANCE, so callers can
 * read a UserFavorites object's favorites set through the KProperty1 interface.
 */
package biz.i20.alridor.favorites;

import biz.i20.alridor.features.favorites.data.model.UserFavorites;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

final class FavoritesProperty extends PropertyReference1Impl {
    public static final KProperty1 INSTANCE = new FavoritesProperty();

    FavoritesProperty() {
        super(UserFavorites.class, "favorites", "getFavorites()Ljava/util/HashSet;", 0);
    }

    @Override
    public Object get(Object receiver) {
        // The receiver must be a UserFavorites; any other type throws ClassCastException.
        return ((UserFavorites) receiver).getFavorites();
    }
}
