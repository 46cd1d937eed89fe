/*
 * Polls act 101 through PollingInfoSource against the local server. A TestScheduler clock drives
 * the polling. io and main work run on trampoline, so each fetch completes inside the clock call
 * that starts it. Between polls, the test changes the act's status in the server state.
 */
package biz.i20.fire_android.polling;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import biz.i20.fire_android.api.FireApiClient;
import biz.i20.fire_android.appsupport.AppConfig;
import biz.i20.fire_android.appsupport.AppHolder;
import biz.i20.fire_android.model.StreamItem;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.AppServer;

/** The live broadcast's act polling: the act's broadcast status from the fire API at once, then every 3 minutes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PollingInfoSourceTest {

    private AppServer server;
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() throws IOException {
        server = AppServer.start(0);
        // A device always has an android id; the fire client sends it as its fingerprint.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        AppHolder.companion.create(RuntimeEnvironment.getApplication(), null);
        String url = server.getUrl() + "api/v1/";
        AppConfig.instance.setEmptyStringProvider(() -> url);
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.stop();
    }

    @Test
    public void theActStatusIsFetchedAtOnceThenEveryThreeMinutes() {
        // Subscribing alone emits nothing; the first fetch waits for the clock.
        TestObserver<StreamItem.BroadcastStatus> statuses = new PollingInfoSource(101, new FireApiClient()).infoStream().test();
        // Runs the first fetch, due at time zero.
        clock.triggerActions();
        statuses.assertValues(StreamItem.BroadcastStatus.IN_PROGRESS);

        // Changed on the server only; the source sees it at its next fetch.
        server.getState().findAct(101).getAsJsonObject("meta").addProperty("broadcast_status", "finish");
        clock.advanceTimeBy(2, TimeUnit.MINUTES);
        // At 2 minutes no second fetch has run, so the count stays 1.
        assertEquals(1, statuses.valueCount());
        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        // At 3 minutes in total the second fetch reads "finish" as FINISHED.
        statuses.assertValues(StreamItem.BroadcastStatus.IN_PROGRESS, StreamItem.BroadcastStatus.FINISHED);
        statuses.assertNoErrors();
    }
}
