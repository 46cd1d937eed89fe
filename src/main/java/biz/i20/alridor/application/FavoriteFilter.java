/*
 * Adapts the FavoritesKt isFavorite test into a shared Kotlin function from EntityWrapper to
 * Boolean, used as the object filter predicate.
 */
package biz.i20.alridor.application;

import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FavoriteFilter extends Lambda<Boolean> implements Function1<EntityWrapper, Boolean> {

    public static final FavoriteFilter INSTANCE;

    static {
        INSTANCE = new FavoriteFilter();
    }

    FavoriteFilter() {
        super(1);
    }

    public final boolean test(EntityWrapper it) {
        return FavoritesKt.isFavorite(it);
    }

    @Override
    public Boolean invoke(EntityWrapper o) {
        // Delegates to test, so the typed and the generic entry points always give the same
        // answer.
        return test(o);
    }
}
