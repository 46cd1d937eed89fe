/*
 * Common contract for caches: observe returns a stream of the held data.
 */
package biz.i20.alridor.util.cache;

import io.reactivex.Observable;

public interface CacheSource<DATA> {
  Observable<DATA> observe();
}
