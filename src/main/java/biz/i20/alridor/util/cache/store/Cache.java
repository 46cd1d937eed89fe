/*
 * Single-value store that the cache sources read from and write to.
 */
package biz.i20.alridor.util.cache.store;

public interface Cache<T> {
  void put(T value);

  T get();
}
