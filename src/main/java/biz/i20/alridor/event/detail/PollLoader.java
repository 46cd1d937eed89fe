package biz.i20.alridor.event.detail;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.alert.base.AlertHandler;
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

import kotlin.a0;
import kotlin.h0.d.l_2;

/**
 * Loads the polls and quizzes for an entity and opens the right screen for the result.
 */
public final class PollLoader {
  public static final PollLoader INSTANCE;

  /**
   * Result and error handling run on the main thread; onFinally runs after success or error. The
   * caller owns the returned disposable.
   */
  public final g.d.f0.b loadPolls(Component c, EntityWrapper entity, kotlin.h0.c.a<a0> onFinally) {
    l_2.g(c, "c");
    l_2.g(entity, "entity");
    l_2.g(onFinally, "finally");

    g.d.f0.b disposable = RxUtilsKt.throwErrorsIfExists(((ZalveroApiManager) ZalveroApiManager.Companion.getCurrent())
            .getPollsAndQuestionsByType(entity.getEntityType(), entity.getEntityId()))
        .z(g.d.e0.c.a.a()).h(new FinallyAction(onFinally))
        .G(new PollResultConsumer(c, entity),
            ErrorLogger.INSTANCE);

    l_2.f(disposable, "ZalveroApiManager.current\u2026AlertManager.error(it) })");
    return disposable;
  }

  /**
   * Chooses the destination by total count of polls plus quizzes.
   */
  static final class PollResultConsumer<T> implements g.d.h0.f_2<PollsAndQuizzesResponse> {
    final Component component;
    final EntityWrapper entity;

    PollResultConsumer(Component component, EntityWrapper entity) {
      this.component = component;
      this.entity = entity;
    }

    @Override public final void h(PollsAndQuizzesResponse response) {
      ActionViewModel action;

      int size = response.getPolls().size() + response.getQuizzes().size();
      switch (size) {
        // Nothing to show: only a toast, no navigation.
        case 0:
          AlertManager.INSTANCE.toast(StringIds.error_no_polls);
          return;
        // Exactly one item: a poll is chosen when present, otherwise the single quiz; it is
        // imported as an entity and opened directly.
        case 1:
          EntityImporter importer = EntityImporter.Companion.getAppInstance();
          boolean hasPoll = !response.getPolls().isEmpty();
          String type = hasPoll ? "poll" : "quiz";
          com.google.gson.m_2 item;

          if (hasPoll) {
            item = (com.google.gson.m_2) response.getPolls().get(0);
          } else {
            item = (com.google.gson.m_2) response.getQuizzes().get(0);
          }
          Profile profile = EntityImporter.importEntity(importer, type, item, false, 4, null);
          action = NavigationActions.instance.quizAction(new EntityWrapper(profile));
          break;
        // Two or more items open the list for this entity.
        default:
          action = NavigationActions.instance.pollListAction(entity.getEntityId(), entity.getEntityType());
      }

      FavoritesKt.showFavoritesFromComponent(action, component);
    }
  }

  /**
   * Shared stateless error handler that reports failures through the alert manager.
   */
  static final class ErrorLogger<T> implements g.d.h0.f_2<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override public final void h(Throwable it) {
      AlertHandler.error(AlertManager.INSTANCE, it, null,
          2, null);
    }
  }

  /**
   * Wraps the caller's callback as an Rx action so it runs once the request finishes either way.
   */
  static final class FinallyAction implements g.d.h0.a {
    final kotlin.h0.c.a action;

    FinallyAction(kotlin.h0.c.a action) {
      this.action = action;
    }

    @Override public final void run() {
      this.action.c();
    }
  }

  private PollLoader() {
  }

  static {
    INSTANCE = new PollLoader();
  }
}
