/*
 * Opens three screens in turn from one plain starter activity against a local stub server: a user
 * imported from the server's public users, an exhibit built and saved locally, and catalog 6010
 * from the store. Each check polls with LocalServer.await until the expected text shows and
 * asserts the true result.
 */
package biz.i20.alridor.fire.content;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.alridor.ids.R;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/** Links to entities: a link to a user opens the user screen with the user's profile, a link to an exhibit or a catalog opens its screen with its details. */
@RunWith(RobolectricTestRunner.class)
public class EntityLinkScreensTest {

    /**
     * True when view or any descendant is a shown TextView whose text contains text; a hidden view
     * never matches, even if its text fits.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void aLinkToAUserAnExhibitOrACatalogOpensItsScreenShowingIt() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        SessionManager.Companion.getOrCreate();
        // A plain Activity built through Robolectric serves as the starter for all three screens.
        Activity starter = Robolectric.buildActivity(Activity.class).setup().get();

        // Imports public user 2 from the server's state as a user entity; the test takes the first
        // result and casts it to Profile.
        Profile sam = (Profile) EntityImporter.importEntities(EntityImporter.Companion.getInstance(),
                Collections.singletonList(server.getState().publicUser(2)), "user", false, 4, null).iterator().next();
        // The profile goes in wrapped: an EntityWrapper inside a ScreenModel, as the payload of a
        // next action.
        ScreenActivity user = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(new ScreenModel(new EntityWrapper(sam))));
        assertTrue(user.getCurrentComponent() instanceof UserScreen);
        // fio has to exist on the opened screen, or the profile view is missing.
        TextView name = user.findViewById(R.id.fio);
        assertNotNull("the user's profile", name);
        // The name can arrive after the screen opens, so the check polls instead of reading once.
        assertTrue(LocalServer.await(() -> String.valueOf(name.getText()).contains("Sam")));

        EntityWrapper exhibit = new EntityWrapper(null, 1, null);
        exhibit.setId(18001);
        exhibit.setModelId(18001);
        exhibit.setType("exhibit");
        exhibit.putValue("name", "Jade teapot");
        exhibit.putValue("info", "Carved in the tenth century");
        exhibit.save();
        // as an exhibit row's tap opens it
        ScreenActivity page = ScreenHost.open(starter, NavigationActions.instance.entityTemplateAction(exhibit, "Exhibit", "content"));
        assertTrue(page.getCurrentComponent() instanceof DefaultFireScreen);
        // The decor view covers the whole window, so showsText searches every shown part of the
        // screen.
        View root = page.getWindow().getDecorView();
        assertTrue(LocalServer.await(() -> showsText(root, "Jade teapot") && showsText(root, "Carved in the tenth century")));

        // a link to the sample's catalog 6010: the catalog screen with the catalog's details and products
        EntityWrapper catalog = app.access.RealmEntityStore.Companion.getInstance().findEntity("catalog", 6010);
        ScreenActivity shelf = ScreenHost.open(starter, NavigationActions.instance.entityTemplateAction(catalog, "Catalog", "content"));
        assertTrue(shelf.getCurrentComponent() instanceof CatalogScreen);
        View shelfRoot = shelf.getWindow().getDecorView();
        // All three texts must show at the same time for the poll to succeed.
        assertTrue(LocalServer.await(() -> showsText(shelfRoot, "Tea catalog") && showsText(shelfRoot, "The leaves we pour")
                && showsText(shelfRoot, "Silver needle")));
    }
}
