package tools;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import biz.i20.alridor.ui.activity.LaunchScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.AppServer;

/**
 * The cold start of the real Application (tests of the start, under @GraphicsMode(NATIVE)): as a rule, the device
 * (Start.device), a server replacement and the keys.json preference naming it (with isSaas for a SaaS build), the
 * server stopped after the test; firstScreen runs the launcher up to the screen it opens.
 */
public final class ColdStart extends ExternalResource {
    private final boolean saas;
    private final List<ActivityController<?>> started = new ArrayList<>();
    private AppServer server;
    private Application app;

    public ColdStart() {
        this(false);
    }

    public ColdStart(boolean saas) {
        this.saas = saas;
    }

    @Override
    protected void before() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Start.device(app);
        server = AppServer.start(0);
        android.content.SharedPreferences.Editor keys = app.getSharedPreferences("keys", Context.MODE_PRIVATE).edit()
                .putString("DEFAULT_SERVER_URL", server.getUrl());
        if (saas) {
            keys.putBoolean("PREF_IS_SAAS", true);
        }
        keys.commit();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public AppServer server() {
        return server;
    }

    public Application app() {
        return app;
    }

    /** The launcher (started with the given intent, or none) run until it opens a screen: that screen. */
    public ScreenActivity firstScreen(Intent launchIntent) throws InterruptedException {
        ActivityController<LaunchScreenActivity> launch = Robolectric.buildActivity(LaunchScreenActivity.class, launchIntent).setup();
        started.add(launch);
        Intent next = Start.settle(launch.get(), 30);
        assertNotNull("init ends in a screen", next);
        ActivityController<ScreenActivity> screen = Robolectric.buildActivity(ScreenActivity.class, next).setup();
        started.add(screen);
        return screen.get();
    }

    /**
     * The app sent to the background and brought back, as the system does: the activities firstScreen started stopped,
     * ProcessLifecycleOwner's delay (700 ms) run, and started again.
     */
    public void leaveAndReturn() {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (ActivityController<?> controller : started) {
            controller.restart().resume(); // onRestart, onStart, onResume, as for a stopped activity
        }
    }

    /** The activities firstScreen started, destroyed (as when the system removes the app's screens). */
    public void closeScreens() {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        started.clear();
    }
}
