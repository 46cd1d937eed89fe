package biz.i20.alridor.hashtag;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import app.access.RealmEntityStore;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/** The tags on a detail page (HashTagsViewComponent on a product's PlaceDetails): each shows as "#name"; a tap lists the tag's products. */
@RunWith(RobolectricTestRunner.class)
public class PlaceHashtagsTest {

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void aTagOfTheProductListsTheTagsProducts() throws Exception {
        LocalServer.start();
        LocalServer.importProject();
        ViewComponentObject page = new ViewComponentObject(RealmEntityStore.Companion.findEntity("product", 6012));
        page.setType("product");
        ScreenActivity screen = LocalServer.openScreen(page);
        View root = screen.getWindow().getDecorView();
        assertTrue("the tag", LocalServer.await(() -> LocalServer.shown(root, TextView.class, "#green") != null));

        LocalServer.shown(root, TextView.class, "#green").performClick();
        assertTrue("a list opened", LocalServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        ScreenActivity list = Robolectric.buildActivity(ScreenActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        View rows = list.getWindow().getDecorView();
        assertTrue("the tag's product", LocalServer.await(() -> LocalServer.shown(rows, TextView.class, "Dragon well") != null));
    }
}
