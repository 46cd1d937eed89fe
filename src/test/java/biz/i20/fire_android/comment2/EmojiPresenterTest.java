/*
 * Tests EmojiPresenter with a UserRepository that records each createLabel request in sent and
 * answers at once. Computation work runs on the TestScheduler time, so the hold delay passes only
 * when the test advances it. Main-thread work runs at once. The presenter gets a clock fixed at
 * 100 and a source giving one empty StreamItem.
 */
package biz.i20.fire_android.comment2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import biz.i20.fire_android.api.request.ActEventRequest;
import biz.i20.fire_android.emoji.EmojiData;
import biz.i20.fire_android.model.ActComment;
import biz.i20.fire_android.model.StreamItem;
import biz.i20.fire_android.model.UserComment;
import biz.i20.fire_android.repository2.UserRepository;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The live fire button: a short press sends one fire, holding opens the emoji panel, and lifting
 * the finger sends the marked emoji.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmojiPresenterTest {
    private final TestScheduler time = new TestScheduler();
    /**
     * The order of entries is the order the presenter sent them.
     */
    private final List<ActEventRequest> sent = new ArrayList<>();
    private EmojiPresenter presenter;

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        UserRepository labels = new UserRepository() {
            @Override
            public Single<ActComment> createLabel(ActEventRequest request) {
                sent.add(request);
                return Single.just(new ActComment());
            }

            @Override
            public Single<ActComment> editLabel(int actId, UserComment comment, String newText) {
                return Single.just(new ActComment());
            }

            @Override
            public Single<String> getAvatar(int profileId) {
                return Single.just("");
            }
        };
        // A fixed clock of 100 and one empty StreamItem as the presenter's stream source.
        presenter = new EmojiPresenter(labels, () -> 100L, null, () -> Observable.just(new StreamItem()));
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void shortPressSendsOneFireAndHoldSendsTheMarkedEmoji() {
        // Released with no time advanced, so the hold delay never elapses and the press counts as
        // short.
        presenter.onButtonClick();
        presenter.onReleased();
        assertEquals(1, sent.size());
        // A short press sends a plain fire, with no emoji tag.
        assertNull(sent.get(0).getEmojiTag());

        presenter.onButtonClick();
        // Advancing by exactly the configured delay is enough for the hold to open the panel.
        time.advanceTimeBy(EmojiPanel.DEFAULT_CONFIG.getDelayMillis(), TimeUnit.MILLISECONDS);
        // blockingFirst returns at once, so the visibility stream hands a new subscriber its
        // current state.
        assertEquals(EmojiPanel.PanelVisibility.SHOWING, presenter.observeVisibility().blockingFirst());
        // Marks the heart emoji as selected before the finger lifts.
        presenter.setLabelSelected(new EmojiData("heart", "heart", 1, android.net.Uri.EMPTY), true);
        presenter.onReleased();
        assertEquals(2, sent.size());
        // Releasing after a hold sends the marked emoji's tag and also hides the panel.
        assertEquals("heart", sent.get(1).getEmojiTag());
        assertEquals(EmojiPanel.PanelVisibility.HIDDEN, presenter.observeVisibility().blockingFirst());
    }
}
