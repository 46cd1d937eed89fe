/*
 * Logs, after a successful schedule load, the user id and how many events were loaded;
 * synchronizeMySchedule attaches it with doOnSuccess.
 */
package biz.i20.alridor.init.saas.workflow;

import timber.log.Timber;
import androidx.annotation.NonNull;
import biz.i20.data.database.wrapper.EntityWrapper;
import io.reactivex.functions.Consumer;

import java.util.List;

final class ScheduleLoadLogger<T> implements Consumer<List<? extends EntityWrapper>> {
  /**
   * Fixed at construction, so each logger reports for one user.
   */
  final int userId;

  ScheduleLoadLogger(int userId) {
    this.userId = userId;
  }

  @Override
  public final void accept(@NonNull List<? extends EntityWrapper> loaded) {
    Timber.d("Расписание для юзера " + userId + " синхронизировано. Загружено "+loaded.size()+" событий.");
  }
}
