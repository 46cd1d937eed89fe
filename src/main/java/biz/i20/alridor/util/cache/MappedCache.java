/*
 * Derives a second cache from another cache source. Values from the source pass through the
 * mapper, are written to this object's store and are replayed through a BehaviorSubject, so a late
 * observer first gets the latest mapped value. The upstream subscription is made once and feeds
 * the shared subject for the life of the object. The Trackable methods only forward to the tracker
 * field and return the disposable they were given.
 */
package biz.i20.alridor.util.cache;

import biz.i20.alridor.util.cache.store.Cache;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

public final class MappedCache<DATA, DATA2> implements CacheSource<DATA2>, app.tracking.Trackable {

  private final app.tracking.DisposableTracker tracker = new app.tracking.DisposableTracker();

  private final CacheSource<DATA> source;
  private final Cache<DATA2> cache;
  private final Function1<? super DATA, ? extends DATA2> mapper;

  private final BehaviorSubject<DATA2> dataSubject = BehaviorSubject.create();

  private final AtomicBoolean upstreamSubscribed = new AtomicBoolean(false);

  public MappedCache(CacheSource<DATA> source, Cache<DATA2> cache, Function1<? super DATA, ? extends DATA2> mapper) {
    this.source = source;
    this.cache = cache;
    this.mapper = mapper;
  }

  @Override
  public Observable<DATA2> observe() {
    // Every mapped value is stored in the cache and pushed into the subject
    // The source is asked on every call, so a refreshing source still reloads; only the first
    // call subscribes to it.
    Observable<DATA> upstream = source.observe();
    // compareAndSet lets exactly one caller, even among concurrent ones, start the upstream
    // subscription; later calls only get the same subject.
    if (upstreamSubscribed.compareAndSet(false, true)) {
      upstream
        .map(data -> {
          DATA2 mapped = mapper.invoke(data);
          // The value is stored before it is emitted, so code reading the cache while handling the
          // emission already sees it.
          cache.put(mapped);
          return mapped;
        })
        .subscribeWith(dataSubject);
    }
    return dataSubject;
  }

  @Override
  public Map<String, Disposable> getSubscriptions() {
    return tracker.getSubscriptions();
  }

  @Override
  public CompositeDisposable getDisposables() {
    return tracker.getDisposables();
  }

  @Override
  public Disposable connect(Disposable disposable) {
    tracker.connect(disposable);
    return disposable;
  }

  @Override
  public Disposable replaceTagged(String subscriptionTag, Disposable disposable) {
    tracker.replaceTagged(subscriptionTag, disposable);
    return disposable;
  }

  @Override
  public Disposable addDisposable(Disposable disposable) {
    tracker.addDisposable(disposable);
    return disposable;
  }

  @Override
  public void disposeTag(String subscriptionTag) {
    tracker.disposeTag(subscriptionTag);
  }
}
