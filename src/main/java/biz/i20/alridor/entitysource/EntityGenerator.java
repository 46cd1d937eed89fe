/*
 * Declares the entity source contract as a PagedSource keyed by Unit. It also supplies shared
 * default bodies that implementations call explicitly.
 */
package biz.i20.alridor.entitysource;

import media.types.TypeMatcher;
import biz.i20.alridor.filter.paging.PagedSource;
import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;

/**
 *
 * Generate entities
 */
public interface EntityGenerator extends PagedSource<Unit> {

    public static final class DefaultImpls {

        public static TypeMatcher getFilter(EntityGenerator generator) {
            return PagedSource.BaseGeneratorHelpers.getDefaultStatus(generator);
        }

        /**
         * Loading everything is the same as one load call, because the only parameter is Unit.
         */
        public static Observable<List<EntityWrapper>> loadAll(EntityGenerator generator) {
            return generator.load(Unit.INSTANCE);
        }

        /**
         * Delegates to PagedSource's default loading check; ViewObjGenerator uses this for
         * isLoading.
         */
        public static boolean isAvailable(EntityGenerator generator) {
            return PagedSource.BaseGeneratorHelpers.isDefaultLoading(generator);
        }
    }
}
