/*
 * Opens an about component over a saved static page and checks what the user sees. A static page
 * entity holding the text is saved under 8101, and an "about" component points at it by that id.
 * The component is wrapped in content screen 8102 and opened from the activity prepared in setUp.
 * The test waits for the page text to reach a WebView, then reads the footer's name, version and
 * build text views.
 */
package biz.i20.alridor.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tools.LocalServer.find;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import biz.alridor.ids.R;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tools.LocalServer;

/** The about item ("about"): the text of its static page, and a footer with the app's name, version and build. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AboutItemTest {

    /**
     * Prepared again before each test; every screen in the test is opened from it.
     */
    private Activity starter;

    @Before
    public void setUp() throws Exception {
        starter = ScreenHost.prepare();
    }

    @Test
    public void theAboutItemShowsItsPageAndTheAppsNameVersionAndBuild() throws Exception {
        // The page's id and model id are 8101, the same number the component's "about" value
        // carries below, so the two must change together.
        EntityWrapper page = new EntityWrapper(null, 1, null);
        page.setId(8101);
        page.setModelId(8101);
        page.setType("static");
        page.putValue("info", "Pouring tea since 1900");
        page.save();
        ViewComponentObject about = new ViewComponentObject(null, 1, null);
        about.setType("about");
        about.putValue("about", 8101);
        ScreenModel screen = ScreenHost.contentScreen("About", 8102, about);

        ScreenActivity activity = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(screen));
        View view = activity.getCurrentComponent().getView();

        // The WebView is looked up afresh on each check because it may not exist yet;
        // getLastLoadData is Robolectric's record of the last loadData call, so the text must
        // arrive as data, not as a URL.
        assertTrue("the page's text", LocalServer.await(() -> find(view, WebView.class) != null
                && shadowOf(find(view, WebView.class)).getLastLoadData() != null && shadowOf(find(view, WebView.class)).getLastLoadData().data.contains("Pouring tea since 1900")));
        // The expected name is the application's own label as the package manager loads it, so the
        // check follows the manifest rather than a fixed string.
        String label = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        assertEquals(label, ((TextView) view.findViewById(R.id.name)).getText().toString());
        assertEquals("Version 1.8.7", ((TextView) view.findViewById(R.id.version)).getText().toString());
        assertEquals("Build 17", ((TextView) view.findViewById(R.id.build)).getText().toString());
    }
}
