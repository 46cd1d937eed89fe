package biz.i20.alridor.favorites;

import biz.i20.alridor.features.favorites.data.model.UserFavorites;

import kotlin.h0.d.w;
import kotlin.m0.l_2;

/**
 * Property reference to UserFavorites.favorites; the getter signature string must match
 * getFavorites() returning a HashSet.
 */
final class FavoritesProperty extends w {
    public static final l_2 INSTANCE = new FavoritesProperty();

    FavoritesProperty() {
        super(UserFavorites.class, "favorites", "getFavorites()Ljava/util/HashSet;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((UserFavorites) receiver).getFavorites();
    }
}
