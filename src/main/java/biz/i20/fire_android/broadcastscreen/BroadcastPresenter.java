/*
 * Drives the broadcast screen's mode and navigation from one fetched broadcast item. The item
 * stream is built lazily and shared, and startBroadcastScreen takes its first element to open the
 * online or live screen by the stored mode, emitting an orientation value or, on failure, an
 * open-error signal. setOnline and setLive later switch mode by replacing the screen. Subjects
 * turn the calls retryFireBar and requestLiveReload into events for the fire bar and live-reload
 * streams.
 */
package biz.i20.fire_android.broadcastscreen;

import biz.i20.fire_android.repository2.ActiveBroadcastApi;
import biz.i20.fire_android.repository2.EmojiSource;
import biz.i20.fire_android.model.StreamItem;
import biz.i20.fire_android.screenmode.ModeHolder;
import biz.i20.fire_android.comment2.CurrentBroadcastProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.terrakok.cicerone.Router;

import timber.log.Timber;

public final class BroadcastPresenter implements BroadcastView, CurrentBroadcastProvider {


  private final PublishSubject<Unit> needReloadLiveSubject;
  private final Router router;
  private final BehaviorSubject<Unit> reloadSubject;
  private final int broadcastId;
  private final PublishSubject<Unit> retrySubject;
  private final ActiveBroadcastApi broadcastService;
  /**
   * Created on the first getStatusStream call; later calls return the same shared Observable.
   */
  private final Lazy statusLazy = LazyKt.lazy(new StatusSupplier());
  private final Lazy fireBarLazy = LazyKt.lazy(new FireBarSupplier());
  private final PublishSubject<Unit> openBroadcastErrorSubject;
  private final EmojiSource firegramService;
  /**
   * Keeps the last orientation value, so a subscriber attaching after a mode change still receives
   * it.
   */
  private final BehaviorSubject<Integer> screenOrientationSubject;
  private final ModeHolder broadcastSettings;

  public BroadcastPresenter(int broadcastId, ActiveBroadcastApi broadcastService, ModeHolder broadcastSettings, Router router, EmojiSource firegramService) {
    this.broadcastId = broadcastId;
    this.broadcastService = broadcastService;
    this.broadcastSettings = broadcastSettings;
    this.router = router;
    this.firegramService = firegramService;
    BehaviorSubject reload = BehaviorSubject.create();
    Intrinsics.checkNotNullExpressionValue(reload, "BehaviorSubject.create<Unit>()");
    reloadSubject = reload;
    BehaviorSubject orientation = BehaviorSubject.create();
    Intrinsics.checkNotNullExpressionValue(orientation, "BehaviorSubject.create<Int>()");
    screenOrientationSubject = orientation;
    PublishSubject openError = PublishSubject.create();
    Intrinsics.checkNotNullExpressionValue(openError, "PublishSubject.create<Unit>()");
    openBroadcastErrorSubject = openError;
    PublishSubject retry = PublishSubject.create();
    Intrinsics.checkNotNullExpressionValue(retry, "PublishSubject.create<Unit>()");
    this.retrySubject = retry;
    PublishSubject needReload = PublishSubject.create();
    Intrinsics.checkNotNullExpressionValue(needReload, "PublishSubject.create<Unit>()");
    this.needReloadLiveSubject = needReload;
  }

  private final Observable<StreamItem> getStatusStream() {
    return (Observable) this.statusLazy.getValue();
  }

  @Override
  public void setOnline() {
    this.router.replaceScreen("BROADCAST_ONLINE", this.broadcastId);
    // Orientation value for online mode; startBroadcastScreen emits the same value for ONLINE, and
    // distinctUntilChanged in screenOrientation drops the repeat.
    this.screenOrientationSubject.onNext(-1);
    this.broadcastSettings.setMode(ModeHolder.StreamMode.ONLINE);
  }

  @Override
  public void setLive() {
    this.router.replaceScreen("BROADCAST_LIVE", this.broadcastId);
    // Orientation value for live mode, the same one the LIVE branch of startBroadcastScreen emits.
    this.screenOrientationSubject.onNext(1);
    this.broadcastSettings.setMode(ModeHolder.StreamMode.LIVE);
  }

  @Override
  public Observable<Unit> needReloadLive() {
    // hide() exposes the subject only as an Observable, so callers cannot emit into it;
    // requestLiveReload is the only emitter.
    Observable<Unit> observable = this.needReloadLiveSubject.hide();
    Intrinsics.checkNotNullExpressionValue(observable, "needReloadLiveSubject.hide()");
    return observable;
  }

  @Override
  public Observable<Unit> openBroadcastErrors() {
    // Emits once per failed startBroadcastScreen; a PublishSubject does not replay, so a
    // subscriber attached after the failure misses it.
    Observable<Unit> observable = this.openBroadcastErrorSubject.hide();
    Intrinsics.checkNotNullExpressionValue(observable, "openBroadcastErrorSubject.hide()");
    return observable;
  }

  @Override
  public Observable<Integer> screenOrientation() {
    // Example: emissions 1, 1, -1 reach subscribers as 1, -1, so a repeated setLive does not lock
    // the orientation again.
    Observable<Integer> observable = this.screenOrientationSubject.distinctUntilChanged();
    Intrinsics.checkNotNullExpressionValue(observable, "screenOrientationSubject.distinctUntilChanged()");
    return observable;
  }

  @Override
  public Observable<StreamItem> observeCurrentBroadcast() {
    return this.getStatusStream();
  }

  @Override
  public void retryFireBar() {
    // Feeds the repeatWhen in FireBarSupplier; an emission before the fire bar stream has
    // completed once reaches no subscriber and is lost.
    this.retrySubject.onNext(Unit.INSTANCE);
  }

  @Override
  public void startBroadcastScreen() {
    // Only the first item is used, after which firstElement disposes the upstream. A fetch error
    // emits to the open-error subject, which makes the controller show an error and exit.
    this.observeCurrentBroadcast()
        .firstElement()
        .subscribe(new Consumer<StreamItem>() {
          @Override
          public final void accept(StreamItem actInfo) {
            // Uses the stored mode and opens the screen with newRootScreen, which differs from the replaceScreen
            // navigation in setOnline and setLive.
            switch (broadcastSettings.getMode()) {
            case ONLINE:
              screenOrientationSubject.onNext(-1);
              router.newRootScreen("BROADCAST_ONLINE", broadcastId);
              break;
            case LIVE:
              screenOrientationSubject.onNext(1);
              router.newRootScreen("BROADCAST_LIVE", broadcastId);
              break;
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public final void accept(Throwable t) {
            openBroadcastErrorSubject.onNext(Unit.INSTANCE);
            Timber.e(t);
          }
        });
  }

  @Override
  public void requestLiveReload() {
    this.needReloadLiveSubject.onNext(Unit.INSTANCE);
  }

  private final class StatusSupplier extends Lambda implements Function0 {

    StatusSupplier() {
      super(0);
    }

    @Override
    public final Observable invoke() {
      // replay(1).refCount() connects on the first subscriber and replays the fetched item to
      // others that subscribe while it stays connected.
      return BroadcastPresenter.this.broadcastService.fetchBroadcastItem(BroadcastPresenter.this.broadcastId)
          .toObservable().replay(1).refCount();
    }
  }


  private final class FireBarSupplier extends Lambda implements Function0 {

    FireBarSupplier() {
      super(0);
    }

    @Override
    public final Observable invoke() {
      // The boxed int id of each broadcast item, read through IdProperty.
      Observable ids = BroadcastPresenter.this.observeCurrentBroadcast()
          .map(new FunctionAdapter(IdProperty.ID_PROPERTY));

      // Fetches the fire bar for the current broadcast and fetches it again on each reload signal.
      Observable fireBars = ids
          .flatMapSingle(new FunctionAdapter(new FireBarInfoFetcher(BroadcastPresenter.this.firegramService)))
          .repeatWhen(new Function<Observable<Object>, ObservableSource<?>>() {
            @Override
            public final ObservableSource<?> apply(Observable<Object> it) {
              Intrinsics.checkNotNullParameter(it, "it");
              // repeatWhen reacts only to completion: each completion subscribes to retrySubject,
              // and each retry emission resubscribes to ids, which fetches the fire bar again. An
              // error from getFireBarInfo is not handled here and ends the stream.
              return it.flatMap(new Function<Object, ObservableSource<? extends Unit>>() {
                @Override
                public ObservableSource<? extends Unit> apply(Object o) {
                  return BroadcastPresenter.this.retrySubject.hide();
                }
              });
            }
          });
      // Each FiregramInfo is reduced to its user labels, and the latest list is replayed to
      // subscribers sharing the connection.
      return fireBars
          .map(new FunctionAdapter(UserLabelsProperty.USER_LABELS_PROPERTY))
          .replay(1).refCount();
    }
  }
}
