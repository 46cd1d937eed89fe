/*
 * Fetches the polls and quizzes attached to an entity and opens the matching screen. loadPolls
 * requests them from the current API manager by the entity's type and id, turns reported errors
 * into stream failures, and hands the response to PollResultConsumer on the Android main thread.
 * That consumer shows a no-polls notice, opens a single poll or quiz directly, or opens the poll
 * list. Failures go to ErrorLogger as error alerts, and the caller's callback runs once the stream
 * completes, fails or is disposed.
 */
package biz.i20.alridor.event.detail;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.broadcast.model.PollsAndQuizzesResponse;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.util.extensions.RxUtilsKt;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PollLoader {
  public static final PollLoader INSTANCE;

  public final io.reactivex.disposables.Disposable loadPolls(Component c, EntityWrapper entity, kotlin.jvm.functions.Function0<Unit> onFinally) {
    Intrinsics.checkNotNullParameter(c, "c");
    Intrinsics.checkNotNullParameter(entity, "entity");
    Intrinsics.checkNotNullParameter(onFinally, "finally");

    // observeOn sits before subscribe, so the result handler and the error alert run on the main
    // thread.
    io.reactivex.disposables.Disposable disposable = RxUtilsKt.throwErrorsIfExists(((ZalveroApiManager) ZalveroApiManager.Companion.getCurrent())
            .getPollsAndQuestionsByType(entity.getEntityType(), entity.getEntityId()))
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doFinally(new FinallyAction(onFinally))
        .subscribe(new PollResultConsumer(c, entity),
            ErrorLogger.INSTANCE);

    Intrinsics.checkNotNullExpressionValue(disposable, "ZalveroApiManager.current\u2026AlertManager.error(it) })");
    // The caller owns this disposable; disposing it stops the request and still triggers the
    // finally callback.
    return disposable;
  }

  static final class PollResultConsumer<T> implements io.reactivex.functions.Consumer<PollsAndQuizzesResponse> {
    final Component component;
    final EntityWrapper entity;

    PollResultConsumer(Component component, EntityWrapper entity) {
      this.component = component;
      this.entity = entity;
    }

    @Override public final void accept(PollsAndQuizzesResponse response) {
      ActionViewModel action;

      // Polls and quizzes are counted together, e.g. one poll and one quiz give 2 and open the
      // list screen rather than either item.
      int size = response.getPolls().size() + response.getQuizzes().size();
      switch (size) {
        case 0:
          AlertManager.INSTANCE.showInfo(StringIds.error_no_polls);
          // Returning here skips navigation, so nothing is opened when there are no items.
          return;
        case 1:
          EntityImporter importer = EntityImporter.Companion.getAppInstance();
          // Exactly one item exists here, so it is the poll if the poll list is non-empty,
          // otherwise the quiz.
          boolean hasPoll = !response.getPolls().isEmpty();
          String type = hasPoll ? "poll" : "quiz";
          com.google.gson.JsonObject item;

          if (hasPoll) {
            item = (com.google.gson.JsonObject) response.getPolls().get(0);
          } else {
            item = (com.google.gson.JsonObject) response.getQuizzes().get(0);
          }
          // The JSON item is imported as an entity of that type, then wrapped to build the quiz
          // action, which is used for a single poll as well.
          Profile profile = EntityImporter.importEntity(importer, type, item, false, 4, null);
          action = NavigationActions.instance.quizAction(new EntityWrapper(profile));
          break;
        default:
          action = NavigationActions.instance.pollListAction(entity.getEntityId(), entity.getEntityType());
      }

      // Both non-empty cases end here and open the chosen action from the given component.
      FavoritesKt.showFavoritesFromComponent(action, component);
    }
  }

  static final class ErrorLogger<T> implements io.reactivex.functions.Consumer<Throwable> {
    /**
     * Stateless shared instance used as the error handler in loadPolls.
     */
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override public final void accept(Throwable it) {
      AlertManager.INSTANCE.showError(it);
    }
  }

  static final class FinallyAction implements io.reactivex.functions.Action {
    final kotlin.jvm.functions.Function0 action;

    FinallyAction(kotlin.jvm.functions.Function0 action) {
      this.action = action;
    }

    @Override public final void run() {
      this.action.invoke();
    }
  }

  private PollLoader() {
  }

  static {
    INSTANCE = new PollLoader();
  }
}
