/*
 * Sends a comment through EmojiCommentPresenter and reads the resulting labels straight from the
 * local server's state. The setup matches the other server tests, except that the computation
 * scheduler is a TestScheduler. A fire token is also saved, so label requests are signed in. The
 * presenter takes its time from a lambda reading the field now, so the test moves time just by
 * assigning it.
 */
package biz.i20.fire_android.comment2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import biz.i20.fire_android.appsupport.AppConfig;
import biz.i20.fire_android.appsupport.AppHolder;
import biz.i20.fire_android.repository2.ActiveBroadcastRepository;
import biz.i20.fire_android.repository2.UserRepositoryImpl;

import com.google.gson.JsonObject;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.AppServer;
import tools.LocalServer;

/** The live broadcast's comment box: a sent comment becomes a label of the live act, placed at the time typing began. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmojiCommentPresenterTest {

    private AppServer server;
    /**
     * Work on the computation scheduler runs only when the test calls triggerActions.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Same units as the act's "started" value, since the label position comes out as the
     * difference.
     */
    private long now;

    @Before
    public void setUp() throws IOException {
        server = AppServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        AppHolder.companion.create(app, null);
        String url = server.getUrl() + "api/v1/";
        AppConfig.instance.setEmptyStringProvider(() -> url);
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // The token must be stored before the presenter issues any request.
        LocalServer.fireToken(server);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.stop();
    }

    @Test
    public void aSentCommentIsPlacedAtTheTimeTypingBegan() {
        long started = server.getState().findAct(101).get("started").getAsLong();
        now = started + 300;
        // As LiveBroadcastFragment builds it, with the clock the test sets.
        EmojiCommentPresenter input = new EmojiCommentPresenter(() -> now, new UserRepositoryImpl(),
                new DefaultCurrentBroadcastProvider(new ActiveBroadcastRepository()));
        // Runs computation work that is already due, without moving the clock.
        clock.triggerActions();

        input.setComment("Lovely");
        // A later edit 330 after the start; it does not move the label's position.
        now = started + 330;
        input.setComment("Lovely aroma");
        // With io and main work on trampoline, the label is stored by the time resetComment
        // returns, so labelsOf sees it at once.
        input.resetComment();

        List<JsonObject> labels = server.getState().labelsOf(101);
        assertEquals(1, labels.size());
        JsonObject label = labels.get(0);
        assertEquals("Lovely aroma", label.get("comment").getAsString());
        // (started + 300) − started = 300, from the first setComment; the edit at +330 would have
        // given 330.
        assertEquals(300, label.get("position").getAsLong());
        // Profile 1 is the account that fireToken signed in.
        assertEquals(1, label.get("profile_id").getAsInt());
    }
}
