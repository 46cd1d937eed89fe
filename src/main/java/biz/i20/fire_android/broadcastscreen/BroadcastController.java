/*
 * Wires a broadcast screen's view state to a BroadcastPresenter. The constructor builds the
 * presenter from the app router and concrete repositories, subscribes to its orientation and
 * open-error streams, and only then starts the screen. Orientation values lock the view's
 * orientation, and an open error shows a load error and leaves the screen. Every subscription made
 * here or through the Trackable methods is stored in viewState rather than in this controller.
 */
package biz.i20.fire_android.broadcastscreen;

import biz.i20.fire_android.appsupport.AppHolder;
import biz.i20.fire_android.repository2.ActiveBroadcastRepository;
import biz.i20.fire_android.repository2.EmojiSourceImpl;
import biz.i20.fire_android.screenmode.DefaultScreenModeStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import ru.terrakok.cicerone.Router;

public final class BroadcastController implements app.tracking.Trackable {

  private final Router router;
  private final ShareDelegate viewState;

  private final BroadcastView interactor;
  private final int fireId;

  public BroadcastController(ShareDelegate viewState, int fireId) {
    this.viewState = viewState;
    this.fireId = fireId;
    // Taken from the AppHolder singleton and handed to the presenter, so both navigate through the
    // same router.
    this.router = AppHolder.getInstance().getRouter();
    this.interactor = new BroadcastPresenter(this.fireId, new ActiveBroadcastRepository(), new DefaultScreenModeStore(), this.router, new EmojiSourceImpl());
    // Both subscriptions must exist before startBroadcastScreen runs: the presenter's open-error
    // stream is a PublishSubject, so an error emitted before subscribing would reach no one.
    this.subscribeScreenOrientation();
    this.subscribeOpenError();
    this.interactor.startBroadcastScreen();
  }

  public final ShareDelegate getViewState() {
    return viewState;
  }

  private final void showOpenBroadcastError() {
    viewState.showLoadError();
    // Shows the error and then calls router exit, so the failed screen does not stay open.
    router.exit();
  }

  private final void subscribeOpenError() {
    // A value and a terminal error from the stream lead to the same handling; observeOn moves the
    // view and router calls onto the Android main thread.
    Disposable disposable = this.interactor.openBroadcastErrors()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Unit>() {
           @Override
           public final void accept(Unit it) {
             BroadcastController.this.showOpenBroadcastError();
           }
        }, new Consumer<Throwable>() {
          @Override
          public final void accept(Throwable it) {
            BroadcastController.this.showOpenBroadcastError();
          }
        });
    Intrinsics.checkNotNullExpressionValue(disposable, "interactor\n        .getO…owOpenBroadcastError() })");
    connect(disposable);
  }

  private final void subscribeScreenOrientation() {
    // Each distinct orientation value from the presenter is passed to lockOrientation on the main
    // thread; stream errors are logged through Timber.
    Disposable disposable = this.interactor.screenOrientation()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Integer>() {
          @Override
          public final void accept(Integer it) {
            BroadcastController.this.getViewState().lockOrientation(it);
          }
        }, new ConsumerAdapter(ErrorLogFunction.INSTANCE));
    Intrinsics.checkNotNullExpressionValue(disposable, "interactor\n        .getS…ntation(it) }, Timber::e)");
    this.connect(disposable);
  }

  /**
   * The Trackable methods below delegate to viewState and return the given disposable, so calls
   * can be chained.
   */
  @Override
  public Map<String, Disposable> getSubscriptions() {
    return this.viewState.getSubscriptions();
  }

  @Override
  public Disposable connect(Disposable disposable) {
    Intrinsics.checkNotNullParameter(disposable, "disposable");
    this.viewState.connect(disposable);
    return disposable;
  }

  @Override
  public Disposable replaceTagged(String subscriptionTag, Disposable disposable) {
    Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
    Intrinsics.checkNotNullParameter(disposable, "disposable");
    this.viewState.replaceTagged(subscriptionTag, disposable);
    return disposable;
  }

  @Override
  public Disposable addDisposable(Disposable disposable) {
    Intrinsics.checkNotNullParameter(disposable, "disposable");
    this.viewState.addDisposable(disposable);
    return disposable;
  }

  @Override
  public void disposeTag(String subscriptionTag) {
    Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
    this.viewState.disposeTag(subscriptionTag);
  }

  @Override
  public io.reactivex.disposables.CompositeDisposable getDisposables() {
    return this.viewState.getDisposables();
  }
}
