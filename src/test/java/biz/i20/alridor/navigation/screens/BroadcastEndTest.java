package biz.i20.alridor.navigation.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.store.ModelRegistry;

import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.fire_android.partitem.ActivityPart;
import biz.talretix.fire_android.R;

import com.google.gson.Gson;

import io.reactivex.internal.operators.flowable.FlowableInterval;
import io.reactivex.internal.operators.observable.ObservableInterval;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The broadcast screen (BROADCAST_COMPONENT) of the live act 101 in live mode, signed in to the fire
 * API as the demo user: the act is polled every 3 minutes (the Rx clock is a test scheduler); once a
 * poll finds the broadcast finished, the act opens in the act player (ACT_COMPONENT). Closing the
 * screen ends its polls.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BroadcastEndTest {

    private final TestScheduler clock = new TestScheduler();

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private boolean await(BooleanSupplier condition) throws InterruptedException {
        return LocalServer.awaitInStep(() -> {
            clock.triggerActions();
            return condition.getAsBoolean();
        });
    }

    private static boolean hasLive(ScreenActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (f instanceof BroadcastLiveFragment) return true;
        return false;
    }

    @Test
    public void aBroadcastPolledToItsEndOpensItsAct() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        AppServer server = LocalServer.start();
        LocalServer.signInFire(server);
        // the hall screen setting opens a broadcast in live mode
        SettingsManager.Companion.getCurrent().put("showInHallScreenOnBroadcast", true);
        ScreenActivity screen = LocalServer.openScreen(BroadcastScreen.FACTORY.createArguments(101, null));
        assertTrue(await(() -> hasLive(screen)));

        // the broadcast ends; the poll 3 minutes on finds it finished
        server.getState().findAct(101).getAsJsonObject("meta").addProperty("broadcast_status", "finish");
        clock.advanceTimeBy(3, TimeUnit.MINUTES);
        assertTrue(await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent started = shadowOf(screen).getNextStartedActivity();
        // the act player (ACT_COMPONENT) for the ended act 101
        ScreenModel model = (ScreenModel) ModelRegistry.instance.getModel(started.getIntExtra("EXTRA_SCREEN_COMPONENT_OBJECT_GENERATED_ID", 0));
        String part = model.findComponent("ACT_COMPONENT").getString("PARAM_ACTIVITY_PART");
        assertEquals(101, new Gson().fromJson(part, ActivityPart.class).getActivityId());
        ScreenActivity act = Robolectric.buildActivity(ScreenActivity.class, started).setup().get();
        View root = act.getWindow().getDecorView();
        // it shows the player with its controls
        assertTrue(await(() -> root.findViewById(R.id.seek_bar) != null));
    }

    @Test
    public void closingTheScreenEndsItsPolls() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // the polls running: intervals subscribed to and not yet disposed
        AtomicInteger polls = new AtomicInteger();
        RxJavaPlugins.setOnObservableAssembly(o -> o instanceof ObservableInterval
                ? o.doOnSubscribe(d -> polls.incrementAndGet()).doOnDispose(polls::decrementAndGet) : o);
        RxJavaPlugins.setOnFlowableAssembly(f -> f instanceof FlowableInterval
                ? f.doOnSubscribe(d -> polls.incrementAndGet()).doOnCancel(polls::decrementAndGet) : f);
        AppServer server = LocalServer.start();
        LocalServer.signInFire(server);
        SettingsManager.Companion.getCurrent().put("showInHallScreenOnBroadcast", true);
        SessionManager.Companion.getOrCreate();
        ScreenModel model = new ScreenModel("content");
        model.setType("content");
        model.addComponent("content", BroadcastScreen.FACTORY.createArguments(101, null), false);
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class,
                ScreenActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), model, false)).setup();
        // the live screen polls the active broadcast and the act
        assertTrue(await(() -> hasLive(controller.get()) && polls.get() == 2));

        controller.pause().stop().destroy();
        assertEquals(0, polls.get());
    }
}
