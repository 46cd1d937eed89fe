/*
 * Keeps one value in memory; get returns null until the first put.
 */
package biz.i20.alridor.util.cache.store;

public final class MemoryCache<T> implements Cache<T> {

  private T value;

  @Override
  public T get() {
    return value;
  }

  @Override
  public void put(T value) {
    this.value = value;
  }

}
