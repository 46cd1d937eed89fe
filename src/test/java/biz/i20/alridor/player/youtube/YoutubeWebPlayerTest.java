package biz.i20.alridor.player.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.EntityWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import tools.LocalServer;

/**
 * The YouTube web player page: a video entity with a YouTube link, opened as the app opens an entity, loads the
 * player page for the link's video id into its WebView; the page's "playing" state starts the time watcher, and a link
 * followed inside the page plays the video instead of leaving the page.
 */
@RunWith(RobolectricTestRunner.class)
public class YoutubeWebPlayerTest {

    @Test
    public void theVideosPlayerPageLoadsInTheWebView() throws Exception {
        LocalServer.start();
        LocalServer.importProject();
        EntityWrapper video = new EntityWrapper(null, 1, null);
        video.setId(15910);
        video.setModelId(15910);
        video.setType("video");
        video.putValue("name", "Tea harvest");
        video.putValue("videoUrl", "https://www.youtube.com/watch?v=dQw4w9WgXcQ");
        video.save();
        SessionManager.Companion.getOrCreate();
        Activity starter = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenActivity screen = ScreenHost.open(starter, NavigationActions.instance.entityTemplateAction(video, null, "content"));

        WebView page = screen.findViewById(ViewIds.youtube_view);
        assertNotNull("the player's WebView", page);
        ShadowWebView web = shadowOf(page);
        assertTrue("the player page", LocalServer.await(() -> web.getLastLoadData() != null));
        assertEquals("text/html", web.getLastLoadData().mimeType);
        assertTrue(web.getLastLoadData().data, web.getLastLoadData().data.contains("videoId: 'dQw4w9WgXcQ'"));

        YoutubeWebPlayer controller = (YoutubeWebPlayer) web.getJavascriptInterface("controller");
        controller.onStateChanged(1); // playing
        assertTrue("the time watcher", LocalServer.await(() ->
                "javascript:playerWatcher = setInterval(checkCurrentTime, 100);".equals(web.getLastLoadedUrl())));
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(page, "https://www.youtube.com/watch?v=other"));
        assertTrue("plays instead", LocalServer.await(() -> "javascript:player.playVideo();".equals(web.getLastLoadedUrl())));
    }
}
