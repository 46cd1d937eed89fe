/*
 * Records in preferences which user's schedule was last pulled from the server, and downloads it
 * again only when the logged-in user differs from that record. synchronizeSchedule reads the login
 * state and the stored id, then either completes at once or hands off to synchronizeMySchedule.
 * That method fetches the schedule, logs the count and stores the user id on success. Download
 * errors are turned into completion, so callers' chains carry on.
 */
package biz.i20.alridor.init.saas.workflow;

import timber.log.Timber;
import androidx.annotation.NonNull;
import app.prefs.IntPreference;
import app.prefs.PreferenceStore;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.favorites.ScheduleRepository;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.data.database.wrapper.EntityWrapper;
import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MyScheduleSynchronizer extends PreferenceStore {
  private final AppInstance zalveroInstance;
  private final IntPreference lastSynchronizedIdPref;

  /**
   * Passes mask 1, so the instance comes from ZalveroServerInfoStorage rather than from the null
   * argument.
   */
  public MyScheduleSynchronizer() {
    this(null, 1, null);
  }

  public MyScheduleSynchronizer(AppInstance zalveroInstance) {
    super(biz.i20.alridor.util.AppUtils.INSTANCE.getSharedPreferences("MyScheduleSynchronizer", zalveroInstance));
    this.zalveroInstance = zalveroInstance;

    this.lastSynchronizedIdPref = intPref("lastSynchronizedId");
  }

  public final Integer getLastSynchronizedId() {
    // Index 0 of delegates is the property reference for this preference; synchronizeSchedule
    // treats a null result as never synchronized.
    return lastSynchronizedIdPref.getValue(this, MyScheduleSynchronizer.delegates[0]);
  }

  public final void setLastSynchronizedId(Integer value) {
    lastSynchronizedIdPref.setValue(this, MyScheduleSynchronizer.delegates[0], value);
  }

  @NonNull
  public final Completable synchronizeMySchedule(int userId) {
    Timber.d("Необходима синхронизация расписания с юзером " + userId);

    Completable process = new ScheduleRepository(zalveroInstance).getMyScheduleFromServer()
        .doOnSuccess(new ScheduleLoadLogger<>(userId))
        .doOnSuccess(new Consumer<List<? extends EntityWrapper>>() {
          @Override
          public final void accept(List<? extends EntityWrapper> it) {
            // Runs only on a successful load, so a failed download leaves the stored id unchanged
            // and the next synchronizeSchedule call tries again.
            setLastSynchronizedId(userId);
          }
        })
        .doOnError(IgnoreErrorConsumer.INSTANCE)
        .ignoreElement()
        .onErrorComplete();

    return process;
  }



  @NonNull
  public final Completable synchronizeSchedule() {
    UserManager userManager = zalveroInstance.getSettings();
    Completable process;

    if (userManager.isLoggedIn()) {
      int userId = userManager.getUniqueNumber();
      Integer lastId = getLastSynchronizedId();
      // lastId is unboxed for the != comparison only after the null check, which avoids a
      // NullPointerException on the first run. Example: stored 42 with logged-in user 42 skips the
      // download, while stored 42 with user 7 downloads.
      if (lastId == null || lastId != userId) {
        Timber.d("Необходима синхронизация расписания с юзером " + userId);
        process = synchronizeMySchedule(userId);
      } else {
        Timber.d("Синхронизация расписания с юзером " + userId + " уже проведена");
        process = Completable.complete();
      }
    } else {
      // Without a logged-in user there is nothing to synchronize, and the stored id is left as it
      // is.
      process = Completable.complete();
    }

    return process;
  }

  /**
   * Bit 1 of mask means zalveroInstance was omitted and the default instance is used; other bits
   * are ignored.
   */
  public MyScheduleSynchronizer(AppInstance zalveroInstance, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) !=0 ? ZalveroServerInfoStorage.INSTANCE.toCondition() : zalveroInstance);
  }

  static final KProperty[] delegates = { Reflection.mutableProperty1(new MutablePropertyReference1Impl(MyScheduleSynchronizer.class, "lastSynchronizedId", "getLastSynchronizedId()Ljava/lang/Integer;", 0)) };
}
