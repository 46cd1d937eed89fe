/*
 * Contract for a source that loads lists of wrapped entities for given parameters as an
 * Observable, and reports a status matcher and whether a load is running; the nested helpers
 * return null and false as defaults.
 */
package biz.i20.alridor.filter.paging;

import media.types.TypeMatcher;
import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.Observable;

import java.util.List;

public interface PagedSource<Params> {

    TypeMatcher getStatus();

    public Observable<List<EntityWrapper>> load(Params params);

    public boolean isLoading();

    // default implementations of the interface methods
    public final class BaseGeneratorHelpers {
        public static <Params> TypeMatcher getDefaultStatus(PagedSource<Params> source) {
            return null;
        }

        public static <Params> boolean isDefaultLoading(PagedSource<Params> source) {
            return false;
        }
    }
}
