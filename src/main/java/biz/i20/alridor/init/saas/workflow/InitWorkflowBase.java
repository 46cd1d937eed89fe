/*
 * Base class for app initialization workflows. Subclasses supply init(), and initWithRetry wraps
 * it with success logging, a switch to the Android main thread and error handling that either
 * reruns init or asks the user through an error dialog. Subclasses share a mutable listener list
 * and call notifyListeners with an ImageFolder once images are ready. The nested Factory, reached
 * through the static factory field, chooses which workflow to run from pre-init data, stores a
 * fetched config into settings, theme and parser, and applies the current time zone.
 */
package biz.i20.alridor.init.saas.workflow;

import android.app.Activity;
import android.app.AlertDialog;

import biz.i20.alridor.action.json.ProjectParser;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.init.error.ZalveroInitException;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.settings.model.ConfigResponse;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.saas.SaasServerInfoStorage;
import biz.i20.alridor.saas.instance.ZalveroInstance;
import biz.i20.alridor.ui.activity.MagicLinkData;
import biz.i20.alridor.util.FeatureGate;
import biz.i20.alridor.util.dialog.ErrorDialogs;
import biz.i20.alridor.util.folders.ImageFolder;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public abstract class InitWorkflowBase {

    /**
     * The private constructor makes this the only Factory instance, shared by every workflow.
     */
    public static final Factory factory = new Factory();

    /**
     * Kept in insertion order, and adding the same listener twice makes it run twice per
     * notification.
     */
    private final List<Function1<? super ImageFolder, Unit>> listeners = new ArrayList<>();

    /**
     * initWithRetry calls this again on every retry, so each call has to build a fresh chain.
     */
    public abstract Completable init();

    /**
     * Calls init method and retries it in case of error
     *
     * @return Completable which will resume when app initialization is completed
     */
    public final Completable initWithRetry(final Activity activity) {
        // Retries are recursive with no limit: ZalveroInitException retries at once, other errors
        // wait for the user's choice in the dialog.
        return this.init()
                .doOnComplete(InitSuccessLogger.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Function<Throwable, CompletableSource>() {
                    @Override
                    public CompletableSource apply(Throwable it) {
                        // Every error is logged before the recovery path is chosen.
                        Timber.e(it);

                        if (it instanceof ZalveroInitException) {
                            // Calls init() again to build a new chain rather than resubscribing to
                            // the one that failed.
                            return initWithRetry(activity);
                        } else {
                            return showRetryDialog(activity, it);
                        }
                    }
                });
    }

    /**
     * Only the positive button restarts init. Any other button gives up: with a ready profile the
     * current server is removed and the session logged out, otherwise the activity is finished. In
     * that case the returned Completable completes after the cleanup without running init again.
     */
    private Completable showRetryDialog(final Activity activity, Throwable error) {
        return ErrorDialogs.INSTANCE.errorChoice(activity, error).flatMapCompletable(new Function<Integer, CompletableSource>() {
            @Override
            public CompletableSource apply(Integer button) {
                if (button.intValue() == AlertDialog.BUTTON_POSITIVE) {
                    return initWithRetry(activity);
                } else {
                    return Completable.fromAction(new Action() {
                        @Override
                        public void run() {
                            if (FeatureGate.INSTANCE.isProfileReady()) {
                                SaasServerInfoStorage storage = SaasServerInfoStorage.INSTANCE;
                                ZalveroInstance currentServer = storage.getCurrentServer();
                                // When there is no current server, id 0 is passed to removeServer.
                                storage.removeServer(currentServer != null ? currentServer.getId() : 0);
                                SessionManager.Companion.getOrCreate().logout();
                            } else {
                                activity.finish();
                            }
                        }
                    });
                }
            }
        });
    }

    public final boolean addListener(Function1<? super ImageFolder, Unit> listener) {
        // Returns the result of List.add, which for an ArrayList is always true.
        return listeners.add(listener);
    }

    protected final List<Function1<? super ImageFolder, Unit>> getListeners() {
        // Returns the live list rather than a copy, so a subclass's changes affect later
        // notifications.
        return listeners;
    }

    /**
     * Replaces entire list of listeners to passed one
     */
    public final List<Function1<? super ImageFolder, Unit>> replaceListeners(List<? extends Function1<? super ImageFolder, Unit>> registryData) {
        // Clearing first means an empty argument leaves no listeners, and the same list instance
        // is returned.
        listeners.clear();
        listeners.addAll(registryData);
        return listeners;
    }

    protected final void notifyListeners(ImageFolder images) {
        // Listeners run synchronously on the caller's thread, and one that throws stops the rest
        // and passes the exception to the caller.
        for (Function1<? super ImageFolder, Unit> listener : listeners) {
            listener.invoke(images);
        }
    }

    /**
     * Static factories of objects which are relevant to implementation of Init use cases
     */
    public static final class Factory {

        private Factory() {
        }

        public final void saveInstanceData(AppInstance appInstance, ConfigResponse instance) {
            // Settings are updated before the data update type is read, so the new config decides
            // whether to clear. With type "default", both parser data and client data are wiped
            // before the new config is parsed.
            SettingsManager settings = SettingsManager.Companion.getFor(appInstance);
            settings.updateSettings(instance.getData().getSettings());
            ThemeManager theme = ThemeManager.Companion.getFor(appInstance);
            // The theme is saved only when the config carries one, but it is always reloaded.
            if (instance.getData().getTheme() != null) theme.saveTheme(instance.getData().getTheme());
            theme.loadTheme(ZalveroViewsKt.appContext());

            if ("default".equals(settings.getDataUpdateType())) {
                ProjectParser.Companion.getFor(appInstance).clear();

                appInstance.getClient().clearAll();
            }

            ProjectParser.Companion.getFor(appInstance).parse(instance);
        }

        public final InitWorkflowBase createWorkflow(PreInitData preInitData) {
            MagicLinkData magicLinkData = preInitData.getMagicLinkData();
            String eventCode = preInitData.getEventCode();
            // Precedence: a magic-link workflow, then one found by event code, then
            // ZalveroInitWorkflow for the current instance.
            InitWorkflowBase workflow = MagicLinkInitAction.FACTORY.create(magicLinkData);
            if (workflow == null) {
                workflow = SaasInitWorkflow.companion.createWorkflow(eventCode);
            }
            return workflow == null ? new ZalveroInitWorkflow() : workflow;
        }

        public final void rememberTimeZone() {
            // Applies the time zone held in the current settings.
            SettingsManager.Companion.getCurrent().applyTimeZone();
        }
    }

    /**
     * A stateless Action shared as a singleton that logs when init completes.
     */
    private static final class InitSuccessLogger implements Action {

        static final InitSuccessLogger INSTANCE = new InitSuccessLogger();

        @Override
        public void run() {
            Timber.tag("NewInitWorkflow").d("Init success!");
        }
    }
}
