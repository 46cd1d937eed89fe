/*
 * Loads the full details of a scheduled push from the API for a list presenter, then runs a
 * caller-given callback with them on the main thread. A progress bar is shown before the request
 * and hidden when it ends either way; failures are logged and shown as an error alert.
 * openPushEditor uses this to open the push editor in the presenter's screen.
 */
package biz.i20.alridor.push.list.action;

import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.collection.component.data.ComponentListPresenter;
import biz.i20.alridor.push.model.PushDetailed;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.util.ViewHelper;
import biz.i20.alridor.util.extensions.RxUtilsKt;
import biz.i20.data.database.catalog.ScheduledMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

public final class PushDetailsLoader {
  private final ZalveroApiManager api;
  private final ComponentListPresenter flow;

  public PushDetailsLoader(ComponentListPresenter flow) {
    this.flow = flow;
    this.api = ZalveroApiManager.Companion.getInstance();
  }

  public final void fetchPush(ScheduledMessage push, Function1<? super PushDetailed, Unit> onDetailedPushObtained) {
    ViewHelper.INSTANCE.showActivityProgressBar();
    // Bound reference to onFetchPushError, letting the private handler serve as the error
    // consumer.
    final class FetchErrorHandler extends FunctionReferenceImpl implements Function1 {
      FetchErrorHandler(PushDetailsLoader loader) {
        super(1, loader, PushDetailsLoader.class, "onFetchPushError", "onFetchPushError(Ljava/lang/Throwable;)V", 0);
      }

      @Override
      public Object invoke(Object o) {
        handle((Throwable) o);
        return Unit.INSTANCE;
      }

      public final void handle(Throwable throwable) {
        ((PushDetailsLoader) receiver).onFetchPushError(throwable);
      }
    }
    // The API result goes through throwErrorsIfExists and is mapped to its data via
    // PushReference.PUSH before moving to the main thread, so both callbacks run there.
    Disposable subscribe =
        RxUtilsKt.throwErrorsIfExists(this.api.getPush(push.getId()))
            .map(new PropertyMapFunction(PushReference.PUSH))
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(HideProgressAction.INSTANCE)
            .subscribe(new DetailedPushConsumer<>(onDetailedPushObtained),
                new FunctionConsumer(new FetchErrorHandler(this)));
    // Records the subscription under fetchPush against the presenter.
    app.tracking.TrackingKt.trackReplace(subscribe, "fetchPush", this.flow);
  }

  private final void onFetchPushError(Throwable e) {
    Timber.e(e);
    AlertManager.INSTANCE.showError(e);
  }

  public final void openPushEditor(ScheduledMessage push) {
    final class OpenPushEditor extends Lambda implements Function1 {
      OpenPushEditor() {
        super(1);
      }

      public final void open(PushDetailed it) {
        // The edit action is built from the loaded details and shown in the presenter's current
        // screen.
        FavoritesKt.showFavoritesInActivity(NavigationActions.instance.pushEditAction(it), flow.getScreen());
      }

      @Override
      public Object invoke(Object o) {
        open((PushDetailed) o);
        return Unit.INSTANCE;
      }
    }
    fetchPush(push, new OpenPushEditor());
  }
}
