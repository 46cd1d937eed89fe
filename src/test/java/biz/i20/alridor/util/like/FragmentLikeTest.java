/*
 * Each test starts the local server, saves the project info loaded from it as instance data and
 * signs in before it builds a LikePresenter for a Video fragment. The first test toggles a like on
 * and off, checking the presenter's liked state and count text right after each toggle, then
 * waiting until the server's likes for that fragment match. The second test likes a fragment id
 * the server does not have, and waits until the presenter returns to not liked with its old count.
 */
package biz.i20.alridor.util.like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.init.saas.workflow.InitWorkflowBase;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.video.model.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/** Like and dislike of a video fragment (the synopses' like button): the count moves at once and the fragment service records the like. */
@RunWith(RobolectricTestRunner.class)
public class FragmentLikeTest {

    @Test
    public void aLikeIsRecordedAndTakenBack() throws Exception {
        // The returned server is kept so the test can read the likes it recorded for a fragment.
        AppServer server = LocalServer.start();
        // The project info is fetched blocking through the current API manager and saved before
        // sign-in, as in the second test.
        InitWorkflowBase.factory.saveInstanceData(ZalveroServerInfoStorage.INSTANCE.toCondition(),
                ZalveroApiManager.Companion.getCurrent().loadProjectInfo().blockingGet().body());
        LocalServer.signIn("demo@example.org", "demo-password");
        ScreenActivity screen = LocalServer.openScreen(LocalServer.component("text"));
        Video fragment = new Video();
        fragment.setVideoId(1);
        // 999 sits just below the point where the count text changes form: one like gives 1000,
        // shown as "1.0k", and taking it back shows "999" again.
        fragment.setLikesCount(999);

        LikePresenter like = new LikePresenter(screen.getCurrentComponent(), fragment);
        assertEquals("999", like.getCountText().getValue());
        // The liked state and count change at once, so they are asserted straight away; only the
        // server side is awaited.
        like.toggle();
        assertTrue(like.getLikedState().getValue());
        assertEquals("1.0k", like.getCountText().getValue());
        // The like reaches the server asynchronously, so await polls until the likes recorded for
        // fragment 1 contain 1.
        assertTrue(LocalServer.await(() -> server.getState().fragmentLikes(1).contains(1)));

        like.toggle();
        assertFalse(like.getLikedState().getValue());
        assertEquals("999", like.getCountText().getValue());
        // After the second toggle the server's set for fragment 1 must become empty, not just lose
        // one entry.
        assertTrue(LocalServer.await(() -> server.getState().fragmentLikes(1).isEmpty()));
    }

    @Test
    public void aLikeTheServerRefusesIsTakenBack() throws Exception {
        LocalServer.start();
        InitWorkflowBase.factory.saveInstanceData(ZalveroServerInfoStorage.INSTANCE.toCondition(),
                ZalveroApiManager.Companion.getCurrent().loadProjectInfo().blockingGet().body());
        LocalServer.signIn("demo@example.org", "demo-password");
        Video fragment = new Video();
        fragment.setVideoId(4242); // no such fragment on the server
        fragment.setLikesCount(999);

        // No screen is opened here; an anonymous Component built from the "text" component with a
        // null second argument is enough for the presenter.
        LikePresenter like = new LikePresenter(new Component(LocalServer.component("text"), null) { }, fragment);
        like.toggle();
        // The rollback only follows the server's refusal, so the liked state and the count are
        // awaited together instead of asserted right after toggle.
        assertTrue(LocalServer.await(() -> !like.getLikedState().getValue() && "999".equals(like.getCountText().getValue())));
    }
}
