/*
 * Serves stored data and refreshes it on demand. The constructor seeds a BehaviorSubject with the
 * stored value, and each observe call starts a new load from updateFactory unless the recorded
 * load is still active. A successful load is written to the store and then emitted, so observers
 * see the stored value first and the refreshed one later. The disposable field is the only state
 * shared between observe and subscribeToUpdates.
 */
package biz.i20.alridor.util.cache;

import biz.i20.alridor.util.cache.store.Cache;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class RefreshingCache<DATA> implements CacheSource<DATA>, app.tracking.Trackable {

  private final app.tracking.DisposableTracker tracker = new app.tracking.DisposableTracker();

  private final Cache<DATA> cache;
  private final Function0<? extends Maybe<DATA>> updateFactory;

  private final BehaviorSubject<DATA> dataSubject = BehaviorSubject.create();

  public RefreshingCache(Cache<DATA> cache, Function0<? extends Maybe<DATA>> updateFactory) {
    this.cache = cache;
    this.updateFactory = updateFactory;
    // Emit the cached value right away, if there is one
    DATA cachedValue = cache.get();
    // The null check matters because a BehaviorSubject does not accept null items; with an empty
    // store, observers wait for the first load.
    if (cachedValue != null) {
      dataSubject.onNext(cachedValue);
    }
  }

  /**
   * Tracked handle of the most recent load; null until the first observe call.
   */
  private Disposable disposable;

  /**
   * The factory is invoked on every call, so each refresh is a new request. If the Maybe completes
   * empty, nothing is stored or emitted.
   */
  private void subscribeToUpdates() {
    // On failure the cached value is used instead
    Disposable subscription = updateFactory.invoke()
      .onErrorReturn(it -> cache.get())
      .doOnSuccess(this::updateCache)
      .doOnSuccess(dataSubject::onNext)
      .subscribe();
    // The subscription is handed to app.tracking.TrackingKt.track together with this object, and its result is kept
    // as the current refresh.
    disposable = app.tracking.TrackingKt.track(subscription, this);
  }

  @Override
  public Observable<DATA> observe() {
    Disposable currDisp = disposable;
    // Example: the first call sees null and starts a load; a second call while that load is not
    // yet disposed only returns the subject.
    if (currDisp == null || currDisp.isDisposed()) {
      subscribeToUpdates();
    }
    return dataSubject;
  }

  /**
   * Only writes the store and emits nothing, so current observers do not see a value passed here.
   */
  public void updateCache(DATA data) {
    cache.put(data);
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
