package biz.i20.alridor.util.cache2;

import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.alridor.saas.DefaultSaasInstance;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

// Generic helper class for storing values of class `T` per
// zalvero instance
// Note: has similar functionality to AppInstanceCache but with
// a narrower scope of usage.
public class ZalveroInstanceCache<T> {
  private final Function1<? super DefaultSaasInstance, ? extends T> creator;
  private final Map<DefaultSaasInstance, T> cache;

  public ZalveroInstanceCache(Function1<? super DefaultSaasInstance, ? extends T> creator) {
    this.creator = creator;
    cache = new LinkedHashMap<>();
  }

  // Evaluates to the value for the instance currently saved for the Zalvero
  public final T getCurrent() {
    return getFor(currentInstance());
  }

  // Most callers ask for the current instance's value under these names
  public final T getInstance() {
    return getCurrent();
  }

  public final T get() {
    return getCurrent();
  }

  public final T current() {
    return getCurrent();
  }

  // Returns the instance currently saved for Zalvero
  public final DefaultSaasInstance currentInstance() {
    // This is read on every call, so switching the saved instance changes which value getCurrent
    // returns.
    return ZalveroServerInfoStorage.INSTANCE.toCondition();
  }

  // Returns the value cached for this instance
  // If no value has been created for this instance
  // the value is created and stored
  public final T getFor(DefaultSaasInstance zalveroInstance) {
    // Removing and reinserting moves the entry to the end, keeping the map ordered by last access.
    T value = cache.remove(zalveroInstance);
    // A null from the creator is never kept as a hit; the creator is called again next time.
    if (value == null) {
      value = creator.invoke(zalveroInstance);
    }
    cache.put(zalveroInstance, value);
    return value;
  }
}
