/*
 * Turns a stream of entity lists into a stream of filtered entity lists.
 */
package biz.i20.alridor.filter.pipeline;

import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.Observable;

import java.util.List;

public interface FilterTransformer {

    public Observable<List<EntityWrapper>> transform(
            Observable<List<EntityWrapper>> input);
}
