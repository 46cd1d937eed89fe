/*
 * Runs app-wide setup on behalf of an Application it is given, as an ApplicationDelegate.
 * attachBaseContext has to run first: it publishes the static sInstance and creates the settings
 * store and LocaleManager that wrapContext and Factory read later. onTerminate then registers
 * provider functions with FilterDefaults and AppConfig and initializes libraries. It also starts a
 * 30-second timer that resyncs TrueTime and wires up Realm, jobs, Branch, screen factories and the
 * map client. Rx subscriptions go into a lazily made DisposableTracker, and a lazily opened
 * preference store keeps the last build version so that Glide caches are cleared after an update.
 */
package biz.i20.alridor.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.ConfigurationCompat;

import biz.alridor.ids.R;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.navigation.DeepLinkCommandHandler;
import biz.i20.alridor.config.KeysPreferences;
import biz.i20.alridor.component.factory.DefaultComponentFactory;
import biz.i20.alridor.component.factory.ScreenFactoryRegistry;
import biz.i20.alridor.settings.LocaleManager;
import biz.i20.alridor.settings.SettingsPreferences;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.stream.UploadJobCreator;
import biz.i20.alridor.util.Foreground;
import biz.i20.alridor.util.MenuIconIds;
import biz.i20.alridor.util.folders.FileStore;
import biz.i20.fire_android.appsupport.AppConfig;
import biz.i20.fire_android.appsupport.AppHolder;

import com.bumptech.glide.Glide;
import com.evernote.android.job.JobConfig;
import com.evernote.android.job.JobManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.instacart.library.truetime.TrueTime;
import com.instacart.library.truetime.TrueTimeRx;

import io.branch.referral.Branch;
import io.reactivex.Observable;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.prefs.PreferenceAccessor;
import app.prefs.PreferenceStore;
import app.tracking.TrackingKt;
import app.tracking.DisposableTracker;
import app.access.FilterDefaults;
import app.data.realm.migration.RealmInitializer;
import geomap.app.GeoMapApp;

import timber.log.Timber;

import com.chibatching.kotpref.Kotpref;
import com.chibatching.kotpref.gsonpref.KotprefGsonExtentionsKt;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo;

public final class ZalveroApplication implements ApplicationDelegate {
    /**
     * Set by attachBaseContext and again by onTerminate; Factory.getSInstance throws while it is
     * still null.
     */
    public static ZalveroApplication sInstance;
    /**
     * Static accessors reached as ZalveroApplication.Companion, all backed by sInstance.
     */
    public static final Factory Companion = new Factory();

    static {
        // Runs once when the class loads, so AppCompat's vector-from-resources switch is on before
        // any instance exists.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * storage and manager stay null until attachBaseContext; the getters check them with
     * checkNotNull and throw if they are unset.
     */
    private SettingsPreferences storage;
    private LocaleManager manager;

    /**
     * Filled lazily by Factory.getAnalytics on first request.
     */
    private FirebaseAnalytics analytics;
    private final Application application;
    private final ZalveroConfig config;
    /**
     * Lazy holders: the tracker is made on the first Rx subscription, and the version store on the
     * first build-version check.
     */
    private final Lazy compositeDisposable;
    private final Lazy versionKeeper;

    public ZalveroApplication(Application application, ZalveroConfig config) {
        this.application = application;
        this.config = config;

        // DisposableTrackerFactory only runs when getCompositeDisposable is first called.
        this.compositeDisposable = LazyKt.lazy(DisposableTrackerFactory.INSTANCE);
        this.versionKeeper =
            LazyKt.lazy(
                new Function0<PreferenceStore>() {

                    @Override
                    public final PreferenceStore invoke() {
                        // Mode 0 is Context.MODE_PRIVATE; the VERSION_KEEPER file is opened on
                        // first use, not during construction.
                        SharedPreferences sharedPreferences =
                            ZalveroApplication.this
                                .getApplication()
                                .getSharedPreferences("VERSION_KEEPER", 0);
                        return new PreferenceStore(sharedPreferences);
                    }
                });
    }

    private final PreferenceAccessor getVersionKeeper() {
        // The Lazy field is raw, so the PreferenceStore built above is cast on each access.
        return (PreferenceAccessor) versionKeeper.getValue();
    }

    private final DisposableTracker getCompositeDisposable() {
        return (DisposableTracker) compositeDisposable.getValue();
    }

    @Override
    public Context wrapContext(Context ctx) {
        // Needs attachBaseContext to have run, or checkNotNull throws; the context returned is
        // whatever updateLocale gives for ctx.
        LocaleManager manager = this.manager;
        Intrinsics.checkNotNull(manager);
        return manager.updateLocale(ctx);
    }

    @Override
    public void attachBaseContext(Context ctx) {
        // Published first so Factory accessors work from this point on.
        sInstance = this;

        // Built from the context passed in rather than from the application object.
        SettingsPreferences settings = new SettingsPreferences(ctx);
        LocaleManager languageManager = new LocaleManager(settings);
        this.storage = settings;
        this.manager = languageManager;
    }

    @Override
    public void onTerminate() {
        // Set again so Factory sees this instance even if attachBaseContext was not called on it.
        sInstance = this;

        // Providers are registered with FilterDefaults and AppConfig before any library below is
        // initialized.
        registerEventHandlers();

        registerConfigs();

        // Gson is attached to Kotpref before init is called with the application.
        Kotpref jsonStore = Kotpref.INSTANCE;
        KotprefGsonExtentionsKt.setGson(jsonStore, new Gson());
        jsonStore.init(this.application);
        Locale locale = Locale.getDefault();
        locale.getLanguage();
        // Loads the ThreeTen backport time-zone data before later code uses its date and time
        // types.
        AndroidThreeTen.init(this.application);
        initLibraries();

        // First TrueTime sync; the interval below repeats the attempt.
        syncTrueTime();

        // Emits ticks 0, 1, 2 and so on every 30 seconds on the computation scheduler. The filter
        // drops ticks while the fire module is off, and the remaining ticks move to the main
        // thread.
        Disposable b1 =
            Observable
                .interval(30L, TimeUnit.SECONDS)
                .filter(FireModuleFilter.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    new Consumer<Long>() {
                        @Override
                        public final void accept(Long l1) {

                            // every eighth tick, i.e. every four minutes
                            if (l1 % (long) 8 == 0) {

                                // syncTrueTime does nothing once TrueTime is initialized, so these
                                // calls only retry a sync that has not succeeded.
                                ZalveroApplication.this.syncTrueTime();
                            }
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable e1) {
                            // Wraps the cause with the class name and a label so the log shows
                            // which stream failed, then shows a generic alert. After an error the
                            // interval stops emitting.
                            Throwable error = new RuntimeException(
                                ZalveroApplication.this.getClass().getName() + " 30-seconds-interval-observable",
                                e1);
                            Timber.e(error);
                            AlertManager.INSTANCE.showError(R.string.unknown_error_try_later);
                        }
                    });

        // Adds the subscription to the lazily created tracker.
        TrackingKt.track(b1, getCompositeDisposable());
        // Runs after registerEventHandlers, so the Realm config action is already in place.
        RealmInitializer.INSTANCE.init(this.application);

        // The logger is added before JobManager.create, so messages from job manager creation
        // onward reach Timber.
        JobConfig.addLogger(LogAdapter.INSTANCE);

        JobManager.create(this.application).addJobCreator(new UploadJobCreator());

        MenuIconIds.instance.getMenuIds();

        initBranch();

        ScreenFactoryRegistry.instance.register(new DefaultComponentFactory());

        // The map client built here is kept by GeoMapApp as its shared instance.
        GeoMapApp.Companion.setInstance(createNetworkClient());
    }

    private final void initLibraries() {

        // Set first, so undeliverable RxJava errors in the following steps go to ErrorLogger
        // instead of the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(ErrorLogger.INSTANCE);

        RxPaparazzo.register(this.application);

        KeysPreferences.INSTANCE.loadKeys();

        ThemeManager.Companion.getCurrent().loadTheme(this.application);

        Foreground.Companion.getOrCreate(this.application);

        // Only activities created after this call reach ActivityNavigator.
        this.application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener());

        // Compares build versions and clears Glide caches after an update.
        updateBuildVersion();

        initFire();
    }

    /**
     * The cache directory comes from the file store's root directory.
     */
    private final GeoMapApp createNetworkClient() {
        // GeoMapApp gets the application, a cache directory and MarkerIconProviderFactory, so it
        // can make marker icon providers on demand.
        return new GeoMapApp(
            this.application,
            new CacheDirectoryProvider(FileStore.INSTANCE.getRootDirectory(this.application)),
            MarkerIconProviderFactory.INSTANCE);
    }

    private final void initBranch() {
        // Sets up Branch for the application; the returned instance is not kept here.
        Branch.getAutoInstance(this.application);
    }

    private final void registerEventHandlers() {

        // Each setter hands a shared function to FilterDefaults. The functions read user or
        // settings state when they are called, not now, so their values follow later logins and
        // settings changes.
        FilterDefaults.IntSupplierDefaults.INSTANCE.setSupplier(PrimaryCountProvider.INSTANCE);
        FilterDefaults.CollectionDefaults f1 = FilterDefaults.CollectionDefaults.INSTANCE;
        f1.setIdList(RoleIdsProvider.INSTANCE);

        f1.setAccessList(UserProgramsProvider.INSTANCE);

        f1.setHiddenIdList(ProgramIdsProvider.INSTANCE);

        f1.setFlag(FeatureEnabledProvider.INSTANCE);

        f1.setCount(UserGroupCountProvider.INSTANCE);

        FilterDefaults.ResultMapperDefaults.INSTANCE.setMapper(CollectionMapper.INSTANCE);

        FilterDefaults.ObjectFilterDefaults.INSTANCE.setPredicate(FavoriteFilter.INSTANCE);

        FilterDefaults.INSTANCE.setFilterPredicate(LoggedInProvider.INSTANCE);

        FilterDefaults.IntFilterDefaults.INSTANCE.setPredicate(CacheEnabledPredicate.INSTANCE);

        // SaasServerInitializer copies server records from Realm into SaasServerInfoStorage and
        // deletes them.
        FilterDefaults.RealmConfigDefaults.INSTANCE.setAction(SaasServerInitializer.INSTANCE);
    }

    private final void initFire() {
        // The deep link handler sees each router command first; AppHolder is built with the
        // interceptor as its router.
        DeepLinkCommandHandler handler = new DeepLinkCommandHandler();
        CommandInterceptor interceptor = new CommandInterceptor(handler);
        AppHolder appHolder = AppHolder.companion.create(this.application, interceptor);

        // Screen mode and flag are suppliers, so AppHolder gets the current values each time it
        // asks.
        appHolder.setScreenModeRetriever(FireModeProvider.INSTANCE);
        appHolder.setFlagProvider(PremiumChecker.INSTANCE);
    }

    private final void registerConfigs() {
        AppConfig appConfig = AppConfig.instance;
        // Registers suppliers on the shared AppConfig; each one reads its value at call time.
        appConfig.setPlaceholderProvider(SessionTokenProvider.INSTANCE);

        appConfig.setEnabledProvider(DebugModeProvider.INSTANCE);

        appConfig.setTagProvider(LiveApiUrlProvider.INSTANCE);

        appConfig.setEmptyStringProvider(OnlineApiUrlProvider.INSTANCE);

        appConfig.setVisibleProvider(ProjectMatchProvider.INSTANCE);

        appConfig.setImageLoader(GlideImageFactory.INSTANCE);

        appConfig.setFlagProviderB(ShareOnFireProvider.INSTANCE);
    }

    private final void updateBuildVersion() {

        // A missing entry reads as 0, so a first run with a nonzero build also counts as a change.
        // For example, build 42 against stored 41 or nothing clears the caches and stores 42.
        if (this.config.getBuildVersion() != getVersionKeeper().getInt("PREVIOUS_BUILD_VERSION", 0)) {

            // the disk cache has to be cleared off the main thread
            Schedulers.io().scheduleDirect(new Runnable() {

                @Override
                public final void run() {
                    // Runs asynchronously on the io scheduler, so updateBuildVersion returns
                    // before the disk clear ends.
                    Glide.get(ZalveroApplication.this.getApplication()).clearDiskCache();
                }
            });

            // the memory cache has to be cleared on the main thread
            AndroidSchedulers.mainThread().createWorker().schedule(new Runnable() {

                @Override
                public final void run() {
                    // Posted to the main looper rather than run inline, even when the caller is
                    // already on the main thread.
                    Glide.get(ZalveroApplication.this.getApplication()).clearMemory();
                }
            });

            // Written at once, without waiting for the scheduled clears to run.
            getVersionKeeper().put("PREVIOUS_BUILD_VERSION", this.config.getBuildVersion());
        }
    }

    private final void syncTrueTime() {
        // Skips all work once TrueTime has a time, which makes the repeated calls from the
        // interval cheap.
        if (!TrueTime.isInitialized()) {
            TrueTimeRx trueTime = TrueTimeRx.build();
            // Caches the synced time in shared preferences, so TrueTime can count as initialized
            // from a saved value.
            trueTime.withSharedPreferencesCache(this.application);
            // 5 seconds becomes 5000 ms, cast to the int the builder takes; up to 3 retries
            // follow.
            trueTime.withConnectionTimeout((int) TimeUnit.SECONDS.toMillis(5L));
            trueTime.withRetryCount(3);

            // The request to the public NTP pool host runs on the io scheduler, and its result is
            // delivered on the computation scheduler.
            Flowable<Date> request = trueTime.initializeRx("0.pool.ntp.org")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());

            // On success the time is logged; on failure Timber.e reports it through the
            // ThrowableReporter method reference, which fits the error Consumer.
            Disposable b1 = request.subscribe(TimeLogger.INSTANCE, ThrowableReporter.INSTANCE::invoke);

            TrackingKt.track(b1, getCompositeDisposable());
        }
    }

    /**
     * Throws if sInstance has not been set yet.
     */
    public static final ZalveroApplication getInstance() {
        return Companion.getInstance();
    }

    public final Application getApplication() {
        return this.application;
    }

    public final ZalveroConfig getConfig() {
        return this.config;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        Locale locale = ConfigurationCompat.getLocales(config).get(0);
        locale.getLanguage();

        // Skips the update when attachBaseContext has not created the manager; the application
        // itself is updated, not a passed-in context.
        LocaleManager manager = this.manager;
        if (manager != null) {
            manager.updateLocale(this.application);
        }
    }

    /**
     * Every accessor goes through getSInstance, so calling any of them before attachBaseContext or
     * onTerminate throws.
     */
    public static final class Factory {

        private Factory() {}

        /**
         * Creates FirebaseAnalytics on the first call and stores it on the instance; later calls
         * return the stored one.
         */
        public final FirebaseAnalytics getAnalytics() {
            ZalveroApplication app = getSInstance();
            FirebaseAnalytics analytics = app.analytics;

            if (analytics == null) {
                analytics = FirebaseAnalytics.getInstance(app.getApplication());
                app.analytics = analytics;
            }

            return analytics;
        }

        public final ZalveroApplication getInstance() {
            return getSInstance();
        }

        public final LocaleManager getManager() {
            // Throws if attachBaseContext has not created the manager.
            LocaleManager manager = getSInstance().manager;
            Intrinsics.checkNotNull(manager);
            return manager;
        }

        public final ZalveroApplication getSInstance() {
            ZalveroApplication app = ZalveroApplication.sInstance;

            if (app != null) {
                return app;
            } else {
                // Always throws UninitializedPropertyAccessException naming sInstance, so the
                // throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("sInstance");
                throw null;
            }
        }

        public final SettingsPreferences getStorage() {
            // Throws if attachBaseContext has not created the settings store.
            SettingsPreferences storage = getSInstance().storage;
            Intrinsics.checkNotNull(storage);
            return storage;
        }
    }
}
