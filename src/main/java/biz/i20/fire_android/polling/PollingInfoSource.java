/*
 * Provides a broadcast's status by repeatedly calling fireApi.fetchAct for the given id. The chain
 * is built on the first infoStream call and shared through replay(1).refCount(), so subscribers
 * share one poll and a late subscriber gets the last status. Each fetched item is kept only if it
 * has meta with a non-null status and is then mapped down to that status, so items without one are
 * skipped without any signal.
 */
package biz.i20.fire_android.polling;

import biz.i20.fire_android.api.FireApi;
import biz.i20.fire_android.model.StreamItem;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PollingInfoSource implements InfoSource {

  /**
   * Three minutes, i.e. 180000 ms; used both as the polling period and as the wait before
   * resubscribing after an error.
   */
  private static final long RETRY_DELAY = TimeUnit.MINUTES.toMillis(3);

  private final int id;
  private final Lazy infoLazy = LazyKt.lazy(new CachedInfoSupplier());
  private final FireApi fireApi;

  /**
   * Read by both takeUntil predicates; the poll completes after the first item fetched while this
   * is true.
   */
  private boolean active;

  public PollingInfoSource(final int id, final FireApi fireApi) {
    this.id = id;
    this.fireApi = fireApi;
  }

  private Observable<StreamItem.BroadcastStatus> getCachedInfo() {
    return (Observable<StreamItem.BroadcastStatus>) this.infoLazy.getValue();
  }

  @Override
  public Observable<StreamItem.BroadcastStatus> infoStream() {
    return getCachedInfo();
  }

  // Polls the act info periodically and, on errors, logs them and retries after the same delay.
  private final class CachedInfoSupplier extends Lambda<Observable<StreamItem.BroadcastStatus>> implements
      Function0<Observable<StreamItem.BroadcastStatus>> {

    CachedInfoSupplier() {
      super(0);
    }

    @Override
    public final Observable<StreamItem.BroadcastStatus> invoke() {
      // interval(0, ...) ticks at once and then every 180000 ms, so fetches start at minutes 0, 3,
      // 6 and so on; flatMapSingle starts each fetch on its tick without waiting for the previous
      // one.
      return (Observable<StreamItem.BroadcastStatus>) (Observable.interval(0, RETRY_DELAY,
          TimeUnit.MILLISECONDS)
          .flatMapSingle(new Function<Long, SingleSource<? extends StreamItem>>() {
            @Override
            public final SingleSource<? extends StreamItem> apply(Long it) {
              Intrinsics.checkNotNullParameter(it, "it");
              return fireApi.fetchAct(id);
            }
          })
          .takeUntil(new Predicate<StreamItem>() {
            @Override
            public final boolean test(StreamItem it) {
              Intrinsics.checkNotNullParameter(it, "it");
              return PollingInfoSource.this.active;
            }
          })
          .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public final ObservableSource<?> apply(Observable<Throwable> it) {
              Intrinsics.checkNotNullParameter(it, "it");
              // The delayed value resubscribes to the whole chain, so the interval starts over and
              // fetches at once: a fetch failing at minute 3 leads to the next fetch at minute 6,
              // then every 3 minutes from there.
              return it.doOnNext(ErrorLogger.INSTANCE).flatMap(new Function<Throwable, ObservableSource<? extends Integer>>() {
                @Override
                public final ObservableSource<? extends Integer> apply(Throwable it) {
                  Intrinsics.checkNotNullParameter(it, "it");
                  return Observable.just(1)
                      .delay(PollingInfoSource.RETRY_DELAY, TimeUnit.MILLISECONDS)
                      .takeUntil(new Predicate<Integer>() {
                        @Override
                        public final boolean test(Integer it) {
                          Intrinsics.checkNotNullParameter(it, "it");
                          return PollingInfoSource.this.active;
                        }
                      });
                }
              });
            }
          })
          .filter(HasPayloadFilter.INSTANCE)
          .map(PayloadMapper.INSTANCE)
          .filter(HasBarFilter.INSTANCE)
          .map(BarDataMapper.INSTANCE)
          .replay(1)
          .refCount());
    }
  }
}
