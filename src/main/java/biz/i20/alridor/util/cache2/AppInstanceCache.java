package biz.i20.alridor.util.cache2;

import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

// Generic helper class for storing values of class `T` per
// application instance (AppInstance)
public class AppInstanceCache<T> {
  private final Function1<? super AppInstance, ? extends T> creator;
  private final Map<AppInstance, T> cache;

  /**
   * Entries are never evicted, so each instance ever requested keeps its value for the life of
   * this cache.
   */
  public AppInstanceCache(Function1<? super AppInstance, ? extends T> creator) {
    this.creator = creator;
    cache = new LinkedHashMap<>();
  }

  // Get the value for the currently open Zalvero instance
  public T getCurrent() {
    return getFor(ZalveroServerInfoStorage.INSTANCE.toCondition());
  }

  // Most callers ask for the current instance's value under this name
  public T getInstance() {
    return getCurrent();
  }

  public T getAppInstance() {
    return getCurrent();
  }

  public T get() {
    return getCurrent();
  }

  public T current() {
    return getCurrent();
  }

  public T instance() {
    return getCurrent();
  }

  public T getInstance(AppInstance appInstance) {
    return getFor(appInstance);
  }

  // Get the value for a specific app instance
  // Updates the internal cache!
  public T getFor(AppInstance appInstance) {
    // Removing and putting back moves the entry to the end of the map
    T value = cache.remove(appInstance);
    if (value == null) {
      value = creator.invoke(appInstance);
    }
    // Entries end up ordered from least to most recently requested.
    cache.put(appInstance, value);
    return value;
  }
}
