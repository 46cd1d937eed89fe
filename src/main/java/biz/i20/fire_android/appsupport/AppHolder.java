/*
 * Application-wide holder for the Application, a Cicerone navigation setup and two pluggable
 * callbacks, published through a static instance. Companion.create builds the holder, stores it as
 * instance and then initializes ThreeTenABP with the Application, so Companion.getInstance fails
 * until create or setInstance has run. The constructor creates a Cicerone, wrapping the given
 * Router when one is passed, and keeps its router and navigator holder for the holder's lifetime.
 * The screen mode callback starts unset, so setScreenModeRetriever must run before getScreenMode.
 */
package biz.i20.fire_android.appsupport;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import biz.i20.fire_android.screenmode.ModeHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.terrakok.cicerone.Router;

public final class AppHolder {

    public static final Companion companion = new Companion(null);
    private Application application;
    private kotlin.jvm.functions.Function0<? extends ModeHolder.StreamMode> screenModeRetriever;

    private kotlin.jvm.functions.Function0<Boolean> flagProvider;

    private final Router router;
    private final ru.terrakok.cicerone.NavigatorHolder navigatorHolder;
    private final ru.terrakok.cicerone.Cicerone<Router> cicerone;

    public static AppHolder instance;

    public AppHolder(Application application, Router router) {
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;

        // A null router makes Cicerone create its own Router; otherwise the given one is wrapped.
        // In both cases this.router is read back from the Cicerone.
        cicerone = router == null ? ru.terrakok.cicerone.Cicerone.create() : ru.terrakok.cicerone.Cicerone.create(router);
        this.router = cicerone.getRouter();
        this.navigatorHolder = cicerone.getNavigatorHolder();

        // Defaults to a provider returning false until setFlagProvider replaces it.
        flagProvider = FalseProvider.INSTANCE;
    }

    public final Application getApplication() {
        return application;
    }

    public final ModeHolder.StreamMode getScreenMode() {
        // Throws a NullPointerException if setScreenModeRetriever has not been called, because
        // this field has no default.
        return screenModeRetriever.invoke();
    }

    public final kotlin.jvm.functions.Function0<Boolean> getFlagProvider() {
        return flagProvider;
    }

    public final ru.terrakok.cicerone.NavigatorHolder getNavigatorHolder() {
        return navigatorHolder;
    }

    public final Router getRouter() {
        return router;
    }

    public final void initLibraries() {
        com.jakewharton.threetenabp.AndroidThreeTen.init(application);
    }

    static {
        // Runs once when the class is loaded, before any holder exists, so vector drawables from
        // resources are enabled process-wide.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public final void setScreenModeRetriever(kotlin.jvm.functions.Function0<? extends ModeHolder.StreamMode> broadcastScreenModeRetreiver) {
        Intrinsics.checkNotNullParameter(broadcastScreenModeRetreiver, "broadcastScreenModeRetreiver");

        this.screenModeRetriever = broadcastScreenModeRetreiver;
    }

    public final void setFlagProvider(kotlin.jvm.functions.Function0<Boolean> flagProvider) {
        Intrinsics.checkNotNullParameter(flagProvider, "<set-?>");
        this.flagProvider = flagProvider;
    }

    public static final class Companion {
        /**
         * Throws Kotlin's uninitialized-property exception when no holder has been stored, instead
         * of returning null; the static getInstance below returns null in that case.
         */
        public final AppHolder getInstance() {
            AppHolder appHolder = AppHolder.instance;
            if (appHolder != null) {
                return appHolder;
            }
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }

        public final AppHolder create(Application application, Router router) {
            Intrinsics.checkNotNullParameter(application, "application");
            AppHolder appHolder = new AppHolder(application, router);
            // The holder is stored as instance first, and only then is ThreeTenABP initialized
            // with its Application.
            setInstance(appHolder);
            appHolder.initLibraries();
            return appHolder;
        }

        public final void setInstance(AppHolder appHolder) {
            Intrinsics.checkNotNullParameter(appHolder, "<set-?>");
            AppHolder.instance = appHolder;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    public static final AppHolder getInstance() {
        return instance;
    }

    /**
     * Unlike Companion.setInstance, this accepts null, which clears the stored holder.
     */
    public static final void setInstance(AppHolder appHolder) {
        instance = appHolder;
    }
}
