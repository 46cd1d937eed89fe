/*
 * Holds the app-wide session and resets it. startSession and logout both run clearSession, which
 * empties the old session's stores and caches and records the new server, which is null on logout.
 * clearSession then calls Factory.initialize, which resets video streams and the current API
 * manager's caches, calls ActivityNavigator.restartApp and clears Glide's disk cache on an I/O
 * thread. The shared instance lives in a static field set by getOrCreate. Its
 * ForegroundUpdateChecker follows the app's sleep and wake through pause, resume and a Foreground
 * listener.
 */
package biz.i20.alridor.session;

import android.app.Activity;

import app.access.RealmEntityStore;
import app.store.ModelRegistry;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.calendar.screen.CollectionCache;
import biz.i20.alridor.channel.list.ChannelUpdater;
import biz.i20.alridor.schedule.related.MyScheduleUpdater;
import biz.i20.alridor.action.handler.OnceActionStorage;
import biz.i20.alridor.config.KeysPreferences;
import biz.i20.alridor.update.ForegroundUpdateChecker;
import biz.i20.alridor.action.json.ProjectParser;
import biz.i20.alridor.saas.SaasServerInfoStorage;
import biz.i20.alridor.saas.instance.ZalveroInstance;
import biz.i20.alridor.stream.VideoStreamManager;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.util.Foreground;

import com.bumptech.glide.Glide;

import io.reactivex.Single;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SessionManager {
    public static final Factory Companion = new Factory(null);
    /**
     * Null until getOrCreate or setInstance assigns it.
     */
    private static SessionManager currentInstance;
    private final ForegroundUpdateChecker sessionCache = new ForegroundUpdateChecker();

    private final void clearSession(ZalveroInstance zalveroInstanceInfo) {
        OnceActionStorage.Companion.getInstance().clear();
        ProjectParser.Companion.getInstance().clear();
        RealmEntityStore.INSTANCE.clearAll();
        CollectionCache.holder.getDefault().clear();
        ModelRegistry.instance.clearModels();
        ChannelUpdater.instance.reset();
        MyScheduleUpdater.INSTANCE.reset();
        // The server is recorded only after every cache above is emptied, and initialize runs
        // last.
        SaasServerInfoStorage.instance.setCurrentServer(zalveroInstanceInfo);
        Companion.initialize();
    }

    public static final SessionManager getInstance() {
        return currentInstance;
    }

    public static final void setInstance(SessionManager sessionManager) {
        currentInstance = sessionManager;
    }

    public final void bindActivity(Activity activity) {
        ActivityNavigator.INSTANCE.onActivityStarted(activity);
    }

    public final ForegroundUpdateChecker getSessionCache() {
        return this.sessionCache;
    }

    public final void logout() {
        // Keys are reloaded before the session is cleared and the server is set to null.
        KeysPreferences.INSTANCE.loadKeys();
        clearSession(null);
    }

    public final void pause() {
        this.sessionCache.onSleep();
    }

    public final void resume() {
        this.sessionCache.onWake();
    }

    public final void startSession(ZalveroInstance zalveroInstanceInfo) {
        clearSession(zalveroInstanceInfo);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final void initialize() {
            VideoStreamManager.Companion.reset();
            ZalveroApiManager apiManager = ZalveroApiManager.Companion.getCurrent();
            apiManager.clearCache();
            apiManager.resetCaches();
            ActivityNavigator.INSTANCE.restartApp();
            // Glide.get runs on the calling thread while the Single is built; only the emission
            // and the callbacks, the disk clear included, run on the io scheduler, which Glide's
            // disk clear needs because it must stay off the main thread.
            Single single = Single.just(Glide.get(ZalveroViewsKt.appContext())).subscribeOn(io.reactivex.schedulers.Schedulers.io());
            ClearDiskCacheRef clearRef = ClearDiskCacheRef.INSTANCE;
            Object clearObj = clearRef;
            // clearObj is a non-null singleton, so a NotifyingConsumer wrapping ClearDiskCacheRef
            // is always used; the error consumer works the same way with SessionLogErrorRef.
            io.reactivex.functions.Consumer onSuccess = (io.reactivex.functions.Consumer) (clearObj != null ? new NotifyingConsumer(clearRef) : clearObj);
            SessionLogErrorRef errorRef = SessionLogErrorRef.INSTANCE;
            Object errorObj = errorRef;
            single.subscribe(onSuccess, (io.reactivex.functions.Consumer) (errorObj != null ? new NotifyingConsumer(errorRef) : errorObj));
        }

        public final SessionManager getOrCreate() {
            SessionManager sessionManager = SessionManager.getInstance();
            if (sessionManager == null) {
                sessionManager = new SessionManager();
                // The Foreground listener is added only when a new manager is created, so repeated
                // calls do not register the cache twice.
                Foreground.Companion.initialize().addListener(sessionManager.getSessionCache());
            }
            SessionManager.setInstance(sessionManager);
            return sessionManager;
        }
    }
}
