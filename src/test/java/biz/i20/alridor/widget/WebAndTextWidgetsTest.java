/*
 * Builds screens from ViewComponentObject or ScreenModel data, opens them from a prepared starter
 * activity through ScreenHost and NavigationActions, and searches the resulting view tree. setUp
 * prepares the starter before each test. open wraps a component in a content screen, opens it and
 * idles the main looper so that posted work has run before any assertion. entityPage saves an
 * entity, registers a browser for one fixed site intent and opens the entity's detail.
 * assertSiteRowOpensTheSite clicks the website row and reads the intent that was started.
 */
package biz.i20.alridor.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import biz.alridor.ids.ViewIds;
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

/** The web widget loads its page in place; an entity's detail part shows its name and text modules and opens its site. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebAndTextWidgetsTest {

    /**
     * Launching activity from ScreenHost.prepare; its package manager also receives the browser
     * registration in entityPage.
     */
    private Activity starter;

    @Before
    public void setUp() throws Exception {
        starter = ScreenHost.prepare();
    }

    /**
     * Depth-first, parent before children, returning the first match. A null text matches any view
     * of the type; with a text, the view is cast to TextView, so the type must be a TextView
     * class.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) return type.cast(view);
        // The instanceof check sits in the loop condition, so a leaf view ends the loop without a
        // cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    private ScreenActivity open(int id, ViewComponentObject component) {
        // The screen is named "Page " plus the id, e.g. "Page 7050".
        ScreenModel screen = ScreenHost.contentScreen("Page " + id, id, component);
        ScreenActivity activity = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(screen));
        // Without idling the looper, the component's view and the web page load would not have run
        // yet.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theWebWidgetLoadsItsLinkInPlaceWithScripts() {
        ViewComponentObject web = new ViewComponentObject(null, 1, null);
        web.setType("web");
        web.putValue("link", "https://example.org/tea");

        // Passing null as the text takes the first WebView under the component's view, wherever it
        // is nested.
        WebView view = find(open(7050, web).getCurrentComponent().getView(), WebView.class, null);

        // Robolectric's WebView shadow records the last URL given to loadUrl, so no network is
        // touched.
        assertEquals("https://example.org/tea", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());

        // a web page screen (type "web", its link on the screen) loads its link
        ScreenModel page = new ScreenModel("content");
        page.setType("web");
        page.setVersion(18000);
        page.putValue("name", "Tea site");
        page.putValue("link", "https://example.org/teahouse");
        // The screen model is saved before it is opened, just as entityPage saves its entity.
        page.save();
        ScreenActivity activity = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(page));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.org/teahouse", shadowOf(find(activity.getCurrentComponent().getView(), WebView.class, null)).getLastLoadedUrl());
    }

    /** A page (id + 1) of the entity id of the type, with a name, a text and a site (the browser takes it). */
    private ScreenActivity entityPage(String type, int id, String site) {
        EntityWrapper exhibit = new EntityWrapper(null, 1, null);
        exhibit.setId(id);
        exhibit.setModelId(id);
        exhibit.setType(type);
        exhibit.putValue("name", "Jade teapot");
        exhibit.putValue("info", "Carved in the tenth century");
        exhibit.putValue("link", site);
        exhibit.save();
        ViewComponentObject detail = new ViewComponentObject(exhibit);
        detail.setType(type);
        // The resolver is registered only for the VIEW intent of one fixed URL, not for the site
        // argument, so a click opens a browser only when the site equals that URL.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        shadowOf(starter.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/jade")), browser);
        // The page id is the entity id plus one, e.g. 7051 gives page 7052.
        return open(id + 1, detail);
    }

    private static void assertSiteRowOpensTheSite(ScreenActivity activity) {
        activity.getCurrentComponent().getView().findViewById(ViewIds.website).performClick();
        // getNextStartedActivity yields null when nothing was started, so the check also fails
        // when the click starts no activity.
        assertEquals("https://example.org/jade", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anEntitysDetailPartShowsItsNameAndTextAndItsSiteRowOpensTheSite() {
        ScreenActivity activity = entityPage("exhibit", 7051, "https://example.org/jade");
        View page = activity.getCurrentComponent().getView();

        assertNotNull("the name", find(page, TextView.class, "Jade teapot"));
        assertNotNull("the text", find(page, TextView.class, "Carved in the tenth century"));
        assertSiteRowOpensTheSite(activity);
    }

    @Test
    public void anOrganizationPageShowsItsNameAndTextAndItsSiteRowOpensTheSite() {
        ScreenActivity activity = entityPage("organization", 7051, "https://example.org/jade");

        assertNotNull("the name", find(activity.getCurrentComponent().getView(), TextView.class, "Jade teapot"));
        assertNotNull("the text", tools.LocalServer.shown(activity.getCurrentComponent().getView(), TextView.class, "Carved in the tenth century"));
        assertTrue(activity.getCurrentComponent().getView().findViewById(ViewIds.website).isShown());
        assertSiteRowOpensTheSite(activity);
        // an empty site: no site row
        assertFalse(entityPage("organization", 7151, "").getCurrentComponent().getView().findViewById(ViewIds.website).isShown());
    }
}
