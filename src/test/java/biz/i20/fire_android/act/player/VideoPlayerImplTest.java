/*
 * Checks the fire-bar chart that VideoPlayerImpl builds for act 102 against a local AppServer.
 * setUp starts the server on a free port and points the app config's base URL at its api/v1/ path.
 * It also runs io and main-thread work at once on the test thread, so blockingFirst returns the
 * fetched result. tearDown undoes both scheduler hooks and stops the server.
 */
package biz.i20.fire_android.act.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import biz.i20.fire_android.api.FireApiClient;
import biz.i20.fire_android.appsupport.AppConfig;
import biz.i20.fire_android.appsupport.AppHolder;
import biz.i20.fire_android.network.response.FiregramInfo;
import biz.i20.fire_android.repository2.ContentRemoteRepository;
import biz.i20.fire_android.repository2.EmojiSourceImpl;
import biz.i20.fire_android.rx.Result;
import biz.i20.fire_android.user.session.UserPrefs;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.AppServer;

/** The act player's fire-bar chart: the act's fires in 100 columns and its scenes, from the fire API. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoPlayerImplTest {

    private AppServer server;

    @Before
    public void setUp() throws IOException {
        server = AppServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        // Set before the app holder and API client are built, so code that reads the device's
        // android id finds a value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        AppHolder.companion.create(app, null);
        // getUrl ends in a slash, so the relative "api/v1/" is appended without one.
        String url = server.getUrl() + "api/v1/";
        AppConfig.instance.setEmptyStringProvider(() -> url);
        // With trampoline, the request and its delivery complete on the calling thread; a
        // main-thread scheduler left on the looper would never run while blockingFirst blocks that
        // thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Resetting keeps these scheduler hooks from carrying over into other test classes.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.stop();
    }

    @Test
    public void theFireBarShowsWhereTheActWasFiredAndItsScenes() {
        // As ActPlayerPresenter builds it for a whole act (no part given).
        VideoPlayerImpl player = new VideoPlayerImpl(102, null, new EmojiSourceImpl(),
                new ContentRemoteRepository(), new UserPrefs(), new FireApiClient());

        // Failures arrive wrapped in the Result rather than as an error, hence the isSuccess check
        // below.
        Result<FiregramInfo> result = player.getFiregramInfo().blockingFirst();

        // The message shows the wrapped error when the fetch failed.
        assertTrue(String.valueOf(result.getError()), result.isSuccess());
        FiregramInfo chart = result.getValue();
        assertEquals(100, chart.getFireBar().size());
        // The one fire at 120 s of the 1800 s act falls in column 6.
        assertEquals(1f, chart.getFireBar().get(6), 0f);
        // 120 / 1800 × 100 = 6.67, and the fire lands in column 6, not 7, so the column is the
        // fraction rounded down.
        assertEquals(0f, chart.getFireBar().get(7), 0f);
        assertEquals(2, chart.getScenes().size());
        // The second scene sits halfway along the act, within 0.001.
        assertEquals(0.5f, chart.getScenes().get(1).getPositionRatio(), 0.001f);
    }
}
