package biz.i20.alridor.util.cache2;

import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function2;

// Cache data for (int, AppInstance) combinations
//   the index can be used to store multiple values for
//   a single AppInstance
public class IndexedInstanceCache<T> {
  private final Function2<? super Integer, ? super AppInstance, ? extends T> creator;
  private final Map<Pair<Integer, AppInstance>, T> cache;

  public IndexedInstanceCache(Function2<? super Integer, ? super AppInstance, ? extends T> creator) {
    this.creator = creator;
    cache = new LinkedHashMap<>();
  }

  public T getCurrent() {
    AppInstance appInstance = ZalveroServerInfoStorage.INSTANCE.toCondition();
    // The signed-in user's id is used as the index, so each user of the current instance gets its
    // own value.
    return getFor(appInstance.getSettings().getUniqueNumber(), appInstance);
  }

  // Most callers ask for the current value under this name
  public T getInstance() {
    return getCurrent();
  }

  public T getFor(int index, AppInstance appInstance) {
    // The key is the pair, so the same index under two instances gives two separate values.
    Pair<Integer, AppInstance> key = TuplesKt.to(index, appInstance);
    // Removing and putting back keeps the most recently used key last in the map.
    T value = cache.remove(key);
    // A null value is treated as missing, so the creator runs again on every call for that key.
    if (value == null) {
      value = creator.invoke(index, appInstance);
    }
    cache.put(key, value);
    return value;
  }
}
