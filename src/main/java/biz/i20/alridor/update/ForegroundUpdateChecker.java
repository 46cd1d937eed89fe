/*
 * Reacts to the app returning to the foreground by keeping two RxJava subscriptions. One runs the
 * update strategy's checkForUpdate; the other fetches the user's info, stores it, and compares its
 * roles with those of the current user. The sleeping flag, which onSleep sets, makes the first
 * foreground event after sleep only call onWake. Later events do nothing while the top screen
 * shows a blocking component; otherwise refreshSubscriptions recreates each subscription that is
 * missing or disposed. A change in roles leads ForegroundRestartConsumer to re-run creation
 * handling for the top activity.
 */
package biz.i20.alridor.update;

import app.user.model.UserResponse;
import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.alridor.session.ProtobrainSettings;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.action.queue.ActionQueue;
import biz.i20.alridor.action.queue.ScreenNavigator;
import biz.i20.alridor.update.strategy.UpdateStrategy;
import biz.i20.alridor.componentdsl.NetworkExtensionsKt;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.alridor.saas.DefaultSaasInstance;
import biz.i20.alridor.saas.SaasServerInfoStorage;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.util.FeatureGate;
import biz.i20.alridor.util.Foreground;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * When the app returns to the foreground, checks for app updates and reopens the top activity if
 * the user's roles or program roles have changed, unless a blocking component is on screen.
 */
public final class ForegroundUpdateChecker implements Foreground.ForegroundListener {
  public static final ForegroundUpdateChecker.Companion companion = new ForegroundUpdateChecker.Companion((DefaultConstructorMarker) null);
  /**
   * Starts true, so the first onForeground after construction only wakes the checker and starts no
   * update.
   */
  private boolean sleeping = true;
  /**
   * Kept between foreground events so a live update check is not started twice; it is replaced
   * only when null or disposed.
   */
  private Disposable updateSubscription;
  private Disposable accessSubscription;

  @Override
  public void onForeground() {
    // Sleep is tested before blocking components, so waking always uses up one foreground event
    // and never triggers an update by itself.
    if (this.sleeping) {
      Timber.d("Became foreground while sleep");
      this.onWake();
    } else if (ForegroundUpdateChecker.Companion.isBlocked(companion)) {
      Timber.d("Became foreground on blocking components.");
    } else {
      Timber.d("Became foreground. Trying to update.");
      this.refreshSubscriptions();
    }
  }

  @Override
  public void onBackground() {
  }

  private final Single<Boolean> observeRolesChanged() {
    // Each emission is true when the fetched roles or program roles differ from the current
    // user's; getUserInfo stores the response before this mapping runs.
    Single rolesChanged = companion.getUserInfo(ZalveroServerInfoStorage.instance.toCondition()).map((Function)RolesChanged.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(rolesChanged, "getUserInfo(ZalveroServe\u2026ramRolesAreSame\n        }");
    return rolesChanged;
  }

  private final void refreshSubscriptions() {
    boolean profileReady = FeatureGate.INSTANCE.isProfileReady();
    boolean withoutServer = false;
    boolean resubscribe;
    if (profileReady && SaasServerInfoStorage.instance.hasCurrentServer()) {
      resubscribe = true;
    } else {
      resubscribe = false;
    }

    // A disposed subscription is renewed unless the profile is ready without a current server.
    if (profileReady && !resubscribe) {
      resubscribe = withoutServer;
    } else {
      resubscribe = true;
    }

    Disposable current = this.updateSubscription;
    // && binds tighter than ||, so a null subscription is always created, a disposed one is
    // replaced only when resubscribe is true, and a live one is kept. Example: a ready profile
    // with no current server gives resubscribe false, so only a null subscription is replaced.
    if (current == null || current.isDisposed() && resubscribe) {
      this.updateSubscription = this.subscribeAppUpdates();
    }

    this.subscribeProgramAccess();
  }

  public final void subscribeProgramAccess() {
    boolean profileReady = FeatureGate.INSTANCE.isProfileReady();
    boolean withoutServer = false;
    boolean resubscribe;
    if (profileReady && SaasServerInfoStorage.instance.hasCurrentServer()) {
      resubscribe = true;
    } else {
      resubscribe = false;
    }

    // A disposed subscription is renewed unless the profile is ready without a current server.
    if (profileReady && !resubscribe) {
      resubscribe = withoutServer;
    } else {
      resubscribe = true;
    }

    Disposable current = this.accessSubscription;
    if (current == null || current.isDisposed() && resubscribe) {
      // A logged-out user gets no access check, so accessSubscription is left as it was and is
      // tried again on the next refresh.
      if (UserManager.Companion.getCurrent().isLoggedIn()) {
        // A failed fetch becomes false through OnErrorFalse, and the filter drops false values, so
        // the Maybe completes empty and nothing restarts unless the roles really changed.
        Maybe restartNeeded = this.observeRolesChanged().onErrorResumeNext(OnErrorFalse.INSTANCE).filter(NeedsRestartFilter.INSTANCE);
        ForegroundRestartConsumer onRestart = ForegroundRestartConsumer.INSTANCE;
        LogErrorAction logError = LogErrorAction.INSTANCE;
        Object onError;
        if (logError != null) {
          onError = new FunctionConsumer(logError);
        } else {
          onError = logError;
        }

        this.accessSubscription = restartNeeded.subscribe(onRestart, (Consumer)onError);
      }
    }
  }

  public final Disposable subscribeAppUpdates() {
    // Update failures are logged and turned into completion by OnErrorComplete, so a failed
    // checkForUpdate ends at the subscriber as normal completion.
    Completable update = UpdateStrategy.Companion.create().checkForUpdate().onErrorResumeNext(OnErrorComplete.INSTANCE);
    NoopAction onComplete = NoopAction.INSTANCE;
    LogErrorSubscriber logError = LogErrorSubscriber.INSTANCE;
    Object onError;
    if (logError != null) {
      onError = new FunctionConsumer(logError);
    } else {
      onError = logError;
    }
    Disposable subscription = update.subscribe(onComplete, (Consumer)onError);
    Intrinsics.checkNotNullExpressionValue(subscription, "AppUpdateStrategy.define\u2026subscribe({ }, Timber::e)");
    return subscription;
  }

  public final void onSleep() {
    this.sleeping = true;
  }

  public final void onWake() {
    this.sleeping = false;
  }

  public static final class Companion {
    /**
     * Fetches user info from the instance's data store, with errors passed through
     * mapErrorsToNetworkException. On success, ProgramAccessConsumer saves the user info and the
     * paid and accessible program lists before any downstream operator sees the response.
     */
    public final Single<UserResponse> getUserInfo(final DefaultSaasInstance zalveroInstance) {
      Intrinsics.checkNotNullParameter(zalveroInstance, "zalveroInstance");
      final ProtobrainSettings settings = zalveroInstance.getStorage();
      Single request = NetworkExtensionsKt.mapErrorsToNetworkException(zalveroInstance.getDataStore().getUserInfo());

      request = request.doOnSuccess(new ProgramAccessConsumer<>(zalveroInstance, settings));
      Intrinsics.checkNotNullExpressionValue(request, "zalveroInstance.api()\n   \u2026programAccess\n          }");
      return request;
    }

    /**
     * Finds the current screen through the top action queue and its activity. If either is
     * missing, the screen stays null and each check answers false, so nothing is blocked.
     */
    private final boolean hasBlockingComponents() {
      final ActionQueue topLine = ScreenNavigator.INSTANCE.getTopLine();
      ScreenComponent screen = null;

      if (topLine != null) {
        final ScreenActivity activity = topLine.getActivity();
        screen = null;

        if (activity != null) {
          screen = activity.getCurrentComponent();
        }
      }

      // Checks run in this order, and the loop stops at the first one that returns true, so later
      // checks such as the gallery permission lookup are skipped once an earlier check matches.
      final List checks = CollectionsKt.listOf(new AuthCheck(screen), new NewsWorkshopCheck(screen), new ChannelWorkshopCheck(screen), new PrivateOfficeEditCheck(screen), new ChannelCheck(screen), new AssetGalleryCheck(screen));
      boolean blocked;
      if (checks instanceof Collection && checks.isEmpty()) {
        blocked = false;
      } else {
        final Iterator iterator = checks.iterator();

        while(true) {
          if (iterator.hasNext()) {
            if (!(Boolean)((Function0)iterator.next()).invoke()) {
              continue;
            }

            blocked = true;
            break;
          }

          blocked = false;
          break;
        }
      }

      return blocked;
    }

    public static final boolean isBlocked(ForegroundUpdateChecker.Companion companion) {
      return companion.hasBlockingComponents();
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
