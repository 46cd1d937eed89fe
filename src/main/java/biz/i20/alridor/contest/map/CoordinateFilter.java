/*
 * Serves as an RxJava map step: apply casts its input to a list and passes it to
 * filterByCoordinates, which builds a fresh list in input order and leaves the source list
 * untouched.
 */
package biz.i20.alridor.contest.map;

import java.util.ArrayList;
import java.util.List;

import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.functions.Function;

/**
 * Keeps only the entities that have both latitude and longitude properties.
 *
 * */
final class CoordinateFilter<T , R> implements Function {
    public static final CoordinateFilter INSTANCE = new CoordinateFilter();

    public final List<EntityWrapper> filterByCoordinates( List<EntityWrapper> data ) {
        List<EntityWrapper> result = new ArrayList();
        for ( EntityWrapper obj : data ) {
            // An entity carrying only one of the two parameters is dropped; an empty input yields
            // an empty list.
            if ( obj.hasParam("latitude") && obj.hasParam("longitude") ) {
                result.add(obj);
            }
        }
        return result;
    }

    @Override
    public Object apply(Object o) {
        return filterByCoordinates((List) o);
    }
}
